package lucy.downloader.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on a background thread and then its callback on the main thread.
 */
public final class AsyncTasks {
    /**
     * A cached pool starts threads on demand, so tasks do not queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AsyncTasks() {
    }

    public static void execute(final BackgroundTask task, final TaskCallback callback) {
        executor.execute(() -> {
            // If onRun throws, the callback is never posted.
            task.onRun();
            if (callback != null) {
                mainHandler.post(callback::onRun);
            }
        });
    }
}
