/*
 * Moves from the splash screen to MainActivity and closes the splash, doing nothing if the splash
 * is already finishing, so the main screen is not opened after leaving.
 */
package lucy.downloader;

import android.content.Intent;

/**
 * Leaves the splash screen for the main screen.
 */
public final class SplashNavigationTask implements Runnable {
    private final SplashActivity activity;

    public SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
