/*
 * Sets the rate and settings menu icons and the toolbar overflow icon from the stored launch
 * count, install time and reminder flags, and moves the rate reminder through two stages.
 * MainActivity posts it a second after each resume, so each resume can advance a stage.
 */
package lucy.downloader;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lucy.videodownloaderforfacebook.R;

final class ToolbarIconUpdater implements Runnable {
    ToolbarIconUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // With ads removed the rate item is hidden and both reminder stages are skipped.
        if (!MainActivity.preferencesOf(activity).isAdsRemoved()) {
            // Before the first stage and after the second, the rate item gets the bz icon; the
            // stage checks below can still replace it in this same run.
            if (MainActivity.preferencesOf(activity).isRateReminderDone() || !MainActivity.preferencesOf(activity).isRateReminderStarted()) {
                MenuItem rateAction = activity.getRateMenuItem();
                if (rateAction != null) {
                    rateAction.setIcon(R.drawable.bz);
                }
            }

            // First stage needs at least 12 launches and 345600000 ms, four days, since install.
            // Example: 15 launches five days after install sets the d7 icon and marks the reminder
            // started.
            if (!MainActivity.preferencesOf(activity).isRateReminderStarted() && MainActivity.preferencesOf(activity).getLaunchCount() >= 12 && currentTimeMillis - MainActivity.preferencesOf(activity).getInstallTime() >= 345600000L) {
                MenuItem star01Action = activity.getRateMenuItem();
                if (star01Action != null) {
                    star01Action.setIcon(R.drawable.d7);
                }

                MainActivity.preferencesOf(activity).setRateReminderStarted(true);
            } else if (MainActivity.preferencesOf(activity).isRateReminderStarted() && MainActivity.preferencesOf(activity).getLaunchCount() >= 28 && currentTimeMillis - MainActivity.preferencesOf(activity).getInstallTime() >= 777600000L) {
                MenuItem starAction = activity.getRateMenuItem();
                if (starAction != null) {
                    starAction.setIcon(R.drawable.d7);
                }

                MainActivity.preferencesOf(activity).setRateReminderDone(true);
            }

        } else {
            MenuItem starAction = activity.getRateMenuItem();
            if (starAction != null) {
                starAction.setVisible(false);
            }
        }

        // From the third launch while the hint is unseen, the overflow and settings items get the
        // cp and dj icons, and the run records the hint through setMenuHintShown; otherwise cs and
        // di are used.
        if (MainActivity.preferencesOf(activity).getLaunchCount() >= 3 && !MainActivity.preferencesOf(activity).isMenuHintSeen()) {
            Toolbar toolbar = (Toolbar)activity.findCachedView(ViewIds.toolbar);
            if (toolbar != null) {
                toolbar.setOverflowIcon(activity.getResources().getDrawable(R.drawable.cp));
            }

            MenuItem settingsItem = activity.getSettingsMenuItem();
            if (settingsItem != null) {
                settingsItem.setIcon(R.drawable.dj);
            }

            MainActivity.preferencesOf(activity).setMenuHintShown(true);
        } else {
            Toolbar toolbar = (Toolbar)activity.findCachedView(ViewIds.toolbar);
            if (toolbar != null) {
                toolbar.setOverflowIcon(activity.getResources().getDrawable(R.drawable.cs));
            }

            MenuItem settingsItem = activity.getSettingsMenuItem();
            if (settingsItem != null) {
                settingsItem.setIcon(R.drawable.di);
            }

        }
    }

    final MainActivity activity;
}
