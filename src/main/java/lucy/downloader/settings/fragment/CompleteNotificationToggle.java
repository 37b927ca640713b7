/*
 * Reacts to the download-complete notification checkbox: the shared INSTANCE unboxes the Boolean
 * passed to invoke and hands it to setCompleteNotification. That method writes the flag to the
 * app's preferences and logs an on or off analytics event.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.preferences.AppSettings;

final class CompleteNotificationToggle extends Lambda implements Function1 {
   public static final CompleteNotificationToggle INSTANCE = new CompleteNotificationToggle();

   CompleteNotificationToggle() {
      super(1);
   }

   @Override
   public Object invoke(Object checked) {
      // Unboxing throws if the argument is null.
      this.setCompleteNotification((Boolean)checked);
      return Unit.INSTANCE;
   }

   public final void setCompleteNotification(boolean checked) {
      // Remains null without a BrowserApp instance; the preference write is then skipped while the
      // analytics event is still sent.
      AppSettings preferences = null;
      BrowserApp app = BrowserApp.Companion.getInstance();
      if (app != null) {
         preferences = app.getPreferences();
      }

      if (preferences != null) {
         preferences.setCompleteNotification(checked);
      }

      // true logs the on-click event and false logs the off-click event.
      if (checked) {
         Analytics.getInstance().logEvent("setting_download_complete_noti_on_click");
      } else {
         Analytics.getInstance().logEvent("setting_download_complete_noti_off_click");
      }

   }
}
