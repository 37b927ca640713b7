package lucy.downloader.browser.activity;

import io.reactivex.Scheduler;

import lucy.downloader.preferences.AppSettings;

/**
 * Injects FilesActivity's fields (called from the component): the settings, the scheduler the
 * size lookups run on (networkScheduler) and the one their results are shown on (mainScheduler).
 */
public final class FilesActivityInjector {
    /**
     * The settings go through the activity's setter, while the two schedulers below are written
     * straight to its fields.
     */
    public static void setPrefs(FilesActivity activity, AppSettings settings) {
        activity.setUserPreferences(settings);
    }

    public static void setNetworkScheduler(FilesActivity activity, Scheduler scheduler) {
        activity.networkScheduler = scheduler;
    }

    public static void setMainScheduler(FilesActivity activity, Scheduler scheduler) {
        activity.mainScheduler = scheduler;
    }
}
