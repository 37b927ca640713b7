package lucy.downloader.download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles completed files one at a time; after each one it pauses until resumeQueue is called.
 */
class MediaQueueThread extends Thread
{
    final DownloadDispatcher manager;
    private List<FileEntry> queue;
    /**
     * Never set to true, so the loop ends only on interrupt.
     */
    private boolean quit;
    private boolean paused;

    MediaQueueThread(final DownloadDispatcher manager) {
        super();
        this.queue = Collections.synchronizedList(new ArrayList<FileEntry>());
        this.quit = false;
        this.paused = false;
        this.manager = manager;
    }

    private void waitForWork() {
        try {
            synchronized (this) {
                // Woken by enqueue or resumeQueue, which notify under this monitor, so the check
                // here misses none; an interrupt here is caught and restored, so the loop
                // condition then ends the thread.
                if (this.queue.isEmpty() || this.paused) {
                    this.wait();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.interrupt();
        }
    }

    public synchronized void pause() {
        this.paused = true;
    }

    public synchronized void enqueue(final FileEntry fileEntry) {
        this.queue.add(fileEntry);
        this.notify();
    }

    public synchronized void resumeQueue() {
        this.paused = false;
        this.notify();
    }

    @Override
    public void run() {
        while (!this.quit && !this.isInterrupted()) {
            // waitForWork checks again under the monitor, so a notify sent before its wait is kept.
            if (this.queue.size() > 0 && !this.paused) {
                final FileEntry fileEntry = this.queue.get(0);
                // A null entry here throws, because the branch below reads its path.
                if (fileEntry != null && !fileEntry.path.isEmpty()) {
                    synchronized (this.queue) {
                        this.queue.remove(0);
                    }
                    // Pausing after each entry means the next file waits for an UpdateHandler
                    // message.
                    this.pause();
                    continue;
                }
                // entries without a name go back to the end of the queue
                synchronized (this.queue) {
                    final FileEntry rotated = this.queue.remove(0);
                    this.queue.add(rotated);
                    continue;
                }
            }
            this.waitForWork();
        }
    }
}
