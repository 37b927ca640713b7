/*
 * Counts threads from 1, naming them "ad-image-1", "ad-image-2" and so on.
 */
package lucy.ad.imageloader;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Background-priority daemon threads for the image pools. */
public class ImageThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    public ImageThreadFactory() {
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Set inside the new thread, because setThreadPriority without a thread id changes
                // the calling thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        }, "ad-image-" + count.incrementAndGet());
        // Daemon, so idle pool threads do not keep the process's JVM alive.
        thread.setDaemon(true);
        return thread;
    }
}
