/*
 * Runs tasks off the caller's thread through one cached thread pool built when the class loads;
 * execute() hands each runnable to it, reusing idle pool threads or starting new ones.
 */
package lucy.downloader.utils;

import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static HandlerThread backgroundThread;
    private static ExecutorService executor;

    static {
        HandlerThread handlerThread = new HandlerThread("BackgroundHandler", 1);
        backgroundThread = handlerThread;
        handlerThread.start();
        executor = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
