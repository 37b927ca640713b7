/*
 * Opens FilesActivity with tab extra 1 and, 200 ms later, re-enables card-ad refresh through
 * DownloadsTabDelayRunnable. It also clears the new-downloads flag and asks the activity to show a
 * tab ad.
 */
package lucy.downloader.browser.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import lucy.downloader.ViewIds;
import lucy.downloader.analytics.Analytics;

final class DownloadsTabClickListener implements View.OnClickListener {
    final FacebookActivity activity;

    DownloadsTabClickListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any exception in the sequence is swallowed, so every step after the failing one silently
        // does not run.
        try {
            Analytics.getInstance().logEvent("home_downloads_tab_click");
            Intent intent = new Intent(this.activity, FilesActivity.class);
            // UrlTabClickListener passes 0 under the same extra key.
            intent.putExtra(FilesActivity.Companion.getTabExtraKey(), 1);
            this.activity.startActivity(intent);
            ((Button) this.activity.findCachedViewById(ViewIds.downloads_title)).postDelayed(new DownloadsTabDelayRunnable(this), 200L);
            this.activity.getUserPreferences().setHasNewDownloads(false);
            Analytics.getInstance().logEvent("ad_tab_come_downloads");
            FacebookActivity.Companion.showTabAd(this.activity);
        } catch (Exception unused) {
        }
    }
}
