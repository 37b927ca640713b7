/*
 * Sets FilesActivity toolbar icons from stored launch counters and flags. The overflow and more
 * icons use cp/dj on a run with at least 3 launches and the highlighted flag unset, which then
 * saves that flag; every other run uses cs/di. While ads are not removed, the remove-ads item gets
 * icons in two stages keyed to launch count and time since install. Once ads are removed, the item
 * is hidden.
 */
package lucy.downloader.browser.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lucy.videodownloaderforfacebook.R;

final class ToolbarIconUpdater implements Runnable {
    final FilesActivity activity;

    ToolbarIconUpdater(FilesActivity filesActivity) {
        this.activity = filesActivity;
    }

    @Override
    public final void run() {
        // Taken once so both stage checks compare against the same moment.
        long currentTimeMillis = System.currentTimeMillis();
        if (this.activity.getUserPreferences().getLaunchCount() >= 3
                && !this.activity.getUserPreferences().isMoreIconHighlighted()) {
            Toolbar toolbar = FilesActivity.getToolbar(this.activity);
            toolbar.setOverflowIcon(this.activity.getResources().getDrawable(R.drawable.cp));
            FilesActivity.setMenuItemIcon(this.activity, this.activity.getMoreMenuItem(), R.drawable.dj);
            this.activity.getUserPreferences().setMoreIconHighlighted(true);
        } else {
            Toolbar toolbar = FilesActivity.getToolbar(this.activity);
            toolbar.setOverflowIcon(this.activity.getResources().getDrawable(R.drawable.cs));
            FilesActivity.setMenuItemIcon(this.activity, this.activity.getMoreMenuItem(), R.drawable.di);
        }
        if (!this.activity.getUserPreferences().isAdsRemoved()) {
            // bz is set when the late hint was shown or the early one not yet; a run between
            // stages keeps the item's current icon unless a stage check below replaces it.
            if (this.activity.getUserPreferences().isLateRemoveAdsHintShown()
                    || !this.activity.getUserPreferences().isEarlyRemoveAdsHintShown()) {
                FilesActivity.setMenuItemIcon(this.activity, this.activity.getRemoveAdsMenuItem(), R.drawable.bz);
            }
            // 4 days since install
            if (!this.activity.getUserPreferences().isEarlyRemoveAdsHintShown()
                    && this.activity.getUserPreferences().getLaunchCount() >= 12
                    && currentTimeMillis - this.activity.getUserPreferences().getInstallTime() >= 345600000L) {
                // Example: at 12 launches and 4 days since install with the early flag unset, bz
                // is set first, then replaced by d7 and the early flag is saved. The return keeps
                // the late check from running in the same call.
                FilesActivity.setMenuItemIcon(this.activity, this.activity.getRemoveAdsMenuItem(), R.drawable.d7);
                this.activity.getUserPreferences().setEarlyRemoveAdsHintShown(true);
                return;
            }
            // 9 days since install
            if (this.activity.getUserPreferences().isEarlyRemoveAdsHintShown()
                    && this.activity.getUserPreferences().getLaunchCount() >= 28
                    && currentTimeMillis - this.activity.getUserPreferences().getInstallTime() >= 777600000L) {
                // The late stage needs the early flag, at least 28 launches and 9 days; it sets d7
                // and saves the late flag.
                FilesActivity.setMenuItemIcon(this.activity, this.activity.getRemoveAdsMenuItem(), R.drawable.d7);
                this.activity.getUserPreferences().setLateRemoveAdsHintShown(true);
            }
        } else {
            // Any exception while hiding the item is ignored.
            try {
                if (this.activity.getRemoveAdsMenuItem() != null) {
                    MenuItem removeAdsMenuItem = this.activity.getRemoveAdsMenuItem();
                    removeAdsMenuItem.setVisible(false);
                }
            } catch (Exception unused) {
            }
        }
    }
}
