/*
 * Posts runnables to a main-looper Handler created on first use; synchronized so concurrent first
 * calls create only one Handler.
 */
package lucy.downloader.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread.
 */
public class ThreadUtils {
    private static Handler handler;

    public static synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
