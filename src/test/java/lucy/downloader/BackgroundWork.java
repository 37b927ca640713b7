package lucy.downloader;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lucy.downloader.utils.BackgroundThreads;

/**
 * The app's background threads outlive a test. A download still reporting from them while the
 * next test creates the app again can deadlock with Robolectric, so tests that start downloads
 * wait here first.
 */
public final class BackgroundWork {
    private BackgroundWork() {
    }

    /** Lets each background thread run what is queued, a few rounds, so follow-up posts run too. */
    public static void awaitQuiet() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            // The pause lets work still in flight post its follow-ups before the markers go in.
            Thread.sleep(200);
            for (int i = 0; i < 4; i++) {
                CountDownLatch done = new CountDownLatch(1);
                // Each index 0 to 3 gets a marker task, and its latch opens once that thread
                // reaches it. The wait stops after five seconds and its result is ignored, so a
                // stuck thread only slows the test.
                BackgroundThreads.post(i, done::countDown);
                done.await(5, TimeUnit.SECONDS);
            }
        }
    }
}
