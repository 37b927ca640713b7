package lucy.downloader.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Four named background threads, each with its own Looper: 0 download-manager fan-out, 1 the
 * download store, 2 list work, 3 the download coordinator.
 */
public class BackgroundThreads {
    private static final Handler[] handlers = new Handler[4];

    /**
     * Each thread starts on first use and is never quit. index must be 0 to 3, or the array access
     * throws.
     */
    public static synchronized Handler getHandler(int index) {
        if (handlers[index] == null) {
            HandlerThread thread = new HandlerThread("background-" + index);
            thread.start();
            handlers[index] = new Handler(thread.getLooper());
        }
        return handlers[index];
    }

    public static void post(int index, Runnable runnable) {
        // post always queues, even on the target thread, so the runnable runs after the current
        // message.
        getHandler(index).post(runnable);
    }

    /**
     * Runs at once when already on that thread, otherwise queues it there.
     */
    public static void execute(int index, Runnable runnable) {
        Handler handler = getHandler(index);
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
