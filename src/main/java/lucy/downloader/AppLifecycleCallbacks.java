/*
 * Counts created and started activities, guarding both counts with the instance's own lock. The
 * constructor publishes the newest instance in current, and isInBackground reads it, reporting
 * background when there is none. A launch is counted each time the created count goes from 0 to 1.
 */
package lucy.downloader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lucy.downloader.preferences.AppSettings;

/**
 * Follows the app's activities: counts a launch when the first activity is created, and knows
 * whether any activity is started (the app is in the foreground).
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /** The callbacks of the running application. */
    private static volatile AppLifecycleCallbacks current;

    /**
     * Created minus destroyed activities; going from 0 to 1 counts as one launch.
     */
    private int createdCount;
    /**
     * Started minus stopped activities; 0 means no activity is visible.
     */
    private int startedCount;

    AppLifecycleCallbacks() {
        current = this;
    }

    static boolean isInBackground() {
        AppLifecycleCallbacks callbacks = current;
        if (callbacks == null) {
            return true;
        }
        // Uses the same monitor as the callbacks, so it reads a count that is not mid-update.
        synchronized (callbacks) {
            return callbacks.startedCount == 0;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            // Tests the old value: the first activity sees 0 and goes on, while a second sees 1,
            // raises the count to 2 and returns.
            if (createdCount++ > 0) {
                return;
            }
        }
        // Runs outside the lock; if the app or its preferences are not ready yet, this launch is
        // not counted.
        BrowserApp app = BrowserApp.getInstance();
        AppSettings settings = app != null ? app.getPreferences() : null;
        if (settings != null) {
            settings.setLaunchCount(settings.getLaunchCount() + 1);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (this) {
            startedCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            createdCount--;
        }
    }
}
