/*
 * Opens FilesActivity with tab extra 0, logs the click, asks the activity to show a tab ad and
 * logs a new-user event. Any exception is swallowed, so a failure in startActivity or the ad call
 * silently skips the steps after it.
 */
package lucy.downloader.browser.activity;

import android.content.Intent;
import android.view.View;

import lucy.downloader.analytics.Analytics;

final class UrlTabClickListener implements View.OnClickListener {
    final FacebookActivity activity;

    UrlTabClickListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Analytics.getInstance().logEvent("home_url_tab_click");
            Intent intent = new Intent(this.activity, FilesActivity.class);
            intent.putExtra(FilesActivity.Companion.getTabExtraKey(), 0);
            this.activity.startActivity(intent);
            Analytics.getInstance().logEvent("ad_tab_come_url");
            FacebookActivity.Companion.showTabAd(this.activity);
            Analytics.getInstance().logNewUserEvent("downloadwithlink_show");
        } catch (Exception unused) {
        }
    }
}
