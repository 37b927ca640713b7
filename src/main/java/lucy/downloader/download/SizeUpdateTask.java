package lucy.downloader.download;

import java.util.Iterator;

import lucy.downloader.download.listener.DownloadEventListener;

/**
 * Stores size, downloaded bytes and speed on the entry, then passes all six values to every
 * listener; an unknown id is ignored.
 */
class SizeUpdateTask implements Runnable {
    final DownloadMonitor manager;
    final long id;
    final long size;
    final long downloaded;
    final long speed;
    final long remaining;
    final long elapsed;

    SizeUpdateTask(DownloadMonitor manager, long id, long size,
            long downloaded, long speed, long remaining, long elapsed){
        this.manager = manager;
        this.id = id;
        this.size = size;
        this.downloaded = downloaded;
        this.speed = speed;
        this.remaining = remaining;
        this.elapsed = elapsed;
    }

    @Override
    public void run() {
        DownloadItem d = manager.downloads.get(id);
        if(d != null){
            // Arguments arrive as (id, current, boost, total, boostSpeed, speed).
            d.bytesDownloaded = size;
            d.totalBytes = speed;
            d.speed = elapsed;

         synchronized (manager.lock) {
                manager.listeners.beginIteration();
                try {
                    Iterator<DownloadEventListener> iterator = manager.listeners.iterator();
                    while (iterator.hasNext()) {
                        DownloadEventListener listener = iterator.next();
                        if (listener != null) {
                            listener.onDownloadProgress(id, size, downloaded, speed, remaining, elapsed);
                        }
                    }
                } finally {
                    manager.listeners.endIteration();
                }
            }
        }
    }
}
