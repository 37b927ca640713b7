/*
 * Handles a pick in the language dialog. It saves the chosen index and then, only if that index
 * differs from the one in effect when the dialog opened, applies the matching locale to the app
 * and its configuration. It then refreshes the live FacebookActivity, if any. Index 0 uses the
 * app's default locale; other indices are looked up in DownloadConstants.supportedLocales.
 */
package lucy.downloader.settings.fragment;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.download.DownloadConstants;
import lucy.downloader.utils.LocaleUtils2;

final class LanguageSelectionListener extends Lambda implements Function3 {
   /**
    * Index saved when the dialog was built; the pick is compared with it so an unchanged language
    * is not reapplied.
    */
   final int currentIndex;

   LanguageSelectionListener(int currentIndex) {
      super(3);
      this.currentIndex = currentIndex;
   }

   @Override
   public Object invoke(Object dialog, Object index, Object text) {
      this.onLanguageSelected((com.afollestad.materialdialogs.MaterialDialog)dialog, ((Number)index).intValue(), (CharSequence)text);
      return Unit.INSTANCE;
   }

   public final void onLanguageSelected(com.afollestad.materialdialogs.MaterialDialog dialog, int index, CharSequence text) {
      Intrinsics.checkParameterIsNotNull(dialog, "<anonymous parameter 0>");
      Intrinsics.checkParameterIsNotNull(text, "<anonymous parameter 2>");
      // Saved before the comparison, so the stored index matches the pick even when nothing else
      // happens.
      LocaleUtils2.getInstance(BrowserApp.Companion.getInstance()).setLocaleIndex(index);
      // Example: opened with 2 saved, picking 2 ends here, while picking 3 applies
      // supportedLocales entry 3.
      if (this.currentIndex != index) {
         if (index != 0) {
            Locale locale = (Locale)DownloadConstants.supportedLocales.get(index);
            // An index without a locale entry leaves the new index saved but the running locale
            // untouched.
            if (locale == null) {
               return;
            }

            LocaleUtils2.applyLocale(BrowserApp.Companion.getInstance(), locale);
            LocaleUtils2.updateConfiguration(BrowserApp.Companion.getInstance(), locale);
            FacebookActivity activity = FacebookActivity.Companion.getInstance();
            // With no live activity the locale is still applied; only the refresh is skipped.
            if (activity == null) {
               return;
            }

            BrowserApp app = BrowserApp.Companion.getInstance();
            if (app == null) {
               // Throws if the app instance is gone rather than refreshing with null.
               Intrinsics.throwNpe();
            }

            activity.refresh(app);
         } else {
            // Index 0 falls back to the app's default locale
            LocaleUtils2.applyLocale(BrowserApp.Companion.getInstance(), BrowserApp.Companion.getAppLocale());
            LocaleUtils2.updateConfiguration(BrowserApp.Companion.getInstance(), BrowserApp.Companion.getAppLocale());
            FacebookActivity activity = FacebookActivity.Companion.getInstance();
            if (activity == null) {
               return;
            }

            BrowserApp app = BrowserApp.Companion.getInstance();
            if (app == null) {
               Intrinsics.throwNpe();
            }

            activity.refresh(app);
         }
      }

   }
}
