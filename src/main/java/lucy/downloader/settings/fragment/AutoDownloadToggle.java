/*
 * Reacts to the quick-download checkbox: the shared INSTANCE receives the boxed Boolean through
 * invoke, unboxes it and hands it to setAutoDownload. That method stores the value in the app's
 * preferences and logs an analytics event for the new state.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.preferences.AppSettings;

final class AutoDownloadToggle extends Lambda implements Function1 {
   public static final AutoDownloadToggle INSTANCE = new AutoDownloadToggle();

   AutoDownloadToggle() {
      super(1);
   }

   @Override
   public Object invoke(Object checked) {
      // Unboxing throws on a null argument, so the caller must deliver a real Boolean.
      this.setAutoDownload((Boolean)checked);
      return Unit.INSTANCE;
   }

   public final void setAutoDownload(boolean checked) {
      // Stays null when no BrowserApp instance exists; the write below is then skipped, but the
      // event is still logged.
      AppSettings preferences = null;
      BrowserApp app = BrowserApp.Companion.getInstance();
      if (app != null) {
         preferences = app.getPreferences();
      }

      if (preferences != null) {
         preferences.setAutoDownload(checked);
      }

      // The event name follows the new state, e.g. true logs the on-click event.
      if (checked) {
         Analytics.getInstance().logEvent("setting_auto_download_on_click");
      } else {
         Analytics.getInstance().logEvent("setting_auto_download_off_click");
      }

   }
}
