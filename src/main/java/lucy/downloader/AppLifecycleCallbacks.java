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
    private static int createdCount;
    private static int startedCount;

    static synchronized boolean isInBackground() {
        return startedCount == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (AppLifecycleCallbacks.class) {
            if (createdCount++ > 0) {
                return;
            }
        }
        BrowserApp app = BrowserApp.getInstance();
        AppSettings settings = app != null ? app.getPreferences() : null;
        if (settings != null) {
            settings.setLaunchCount(settings.getLaunchCount() + 1);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (AppLifecycleCallbacks.class) {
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
        synchronized (AppLifecycleCallbacks.class) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (AppLifecycleCallbacks.class) {
            createdCount--;
        }
    }
}
