/*
 * Builds thread pools for network and decode work that all take threads from one shared factory.
 * Each kind has one static queue, so every executor made by the same method shares that queue and
 * its capacity.
 */
package lucy.ad.imageloader;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class ThreadPools {
    private static final ThreadFactory threadFactory;
    private static final BlockingQueue<Runnable> networkQueue;
    private static final BlockingQueue<Runnable> decodeQueue;

    static {
        threadFactory = new ImageThreadFactory();

        // Bounded at 1024 tasks. A ThreadPoolExecutor only adds threads above its core count when
        // the queue is full, so the extra threads start only once 1024 tasks are waiting.
        networkQueue = new LinkedBlockingQueue<Runnable>(1024);
        decodeQueue = new LinkedBlockingQueue<Runnable>(1024);
    }

    public static ThreadPoolExecutor createNetworkPool() {
        // Two core threads and at most five; threads above the core count stop after 60 idle
        // seconds.
        return new ThreadPoolExecutor(2, 5, 60, TimeUnit.SECONDS,
                ThreadPools.networkQueue, threadFactory);
    }

    public static ThreadPoolExecutor createDecodePool() {
        return new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS,
                ThreadPools.decodeQueue, threadFactory);
    }

}
