/*
 * Callback for the share-app prompt. The positive button (0) shares the app through ShareHelper
 * and logs a share-now event. Any other value, such as 1 from the negative button, only logs a
 * share-later event.
 */
package lucy.downloader.dialog;

import android.content.Context;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.utils.ShareHelper;

final class ShareAppCallback extends DialogCallback {
    final Context context;

    ShareAppCallback(Context context) {
        this.context = context;
    }

    public void onResult(int which) {
        Analytics analytics;
        if (which == 0) {
            ShareHelper.instance.shareApp(context);
            analytics = Analytics.getInstance();
            analytics.logEvent("share_app_sharenow_click");
        } else {
            analytics = Analytics.getInstance();
            analytics.logEvent("share_app_later_click");
        }
    }
}
