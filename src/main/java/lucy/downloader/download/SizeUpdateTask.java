/*
 * Queued by DownloadMonitor.updateSize when it is called off the main thread. It copies byte
 * counts and speed onto the entry, then tells every listener under the monitor's lock. An unknown
 * id does nothing.
 */
package lucy.downloader.download;

import java.util.Iterator;

import lucy.downloader.download.listener.DownloadEventListener;

class SizeUpdateTask implements Runnable {
    final DownloadMonitor manager;
    final long id;
    final long currentBytes;
    final long boostBytes;
    final long totalBytes;
    final long boostSpeed;
    final long speed;

    SizeUpdateTask(DownloadMonitor manager, long id, long currentBytes,
            long boostBytes, long totalBytes, long boostSpeed, long speed){
        this.manager = manager;
        this.id = id;
        this.currentBytes = currentBytes;
        this.boostBytes = boostBytes;
        this.totalBytes = totalBytes;
        this.boostSpeed = boostSpeed;
        this.speed = speed;
    }

    @Override
    public void run() {
        DownloadItem d = manager.downloads.get(id);
        if(d != null){
            // Only currentBytes, totalBytes and speed are stored on the entry; boostBytes and
            // boostSpeed go to listeners alone.
            d.bytesDownloaded = currentBytes;
            d.totalBytes = totalBytes;
            d.speed = speed;

         // Listeners get the same values that were just written to the entry.
         synchronized (manager.lock) {
                manager.listeners.beginIteration();
                try {
                    Iterator<DownloadEventListener> iterator = manager.listeners.iterator();
                    while (iterator.hasNext()) {
                        DownloadEventListener listener = iterator.next();
                        if (listener != null) {
                            listener.onDownloadProgress(id, currentBytes, boostBytes, totalBytes, boostSpeed, speed);
                        }
                    }
                } finally {
                    manager.listeners.endIteration();
                }
            }
        }
    }
}
