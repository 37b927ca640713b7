/*
 * Queued by DownloadMonitor.addDownload to record one entry in the monitor's shared map and tell
 * every registered listener about it, passing isNew through unchanged. The map write comes before
 * the listeners are told, so a listener that looks the id up finds the entry.
 */
package lucy.downloader.download;

import java.util.Iterator;

import lucy.downloader.download.listener.DownloadEventListener;

class AddDownloadTask implements Runnable {
    final DownloadMonitor manager;

    final long id;
    final DownloadItem download;
    final boolean isNew;

    AddDownloadTask(DownloadMonitor m, long i, DownloadItem d, boolean add){
        this.manager = m;
        this.id = i;
        this.download = d;
        this.isNew = add;
    }

    @Override
    public void run() {
        // An id already in the map ends the task here, so the stored entry is kept and no listener
        // hears of the duplicate.
        if(manager.downloads.containsKey(id))
            return;

        manager.downloads.put(id, download);

     synchronized (manager.lock) {
            manager.listeners.beginIteration();
            try {
                Iterator<DownloadEventListener> iterator = manager.listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadEventListener listener = iterator.next();
                    if (listener != null) {
                        listener.onDownloadUpdated(isNew, id, download);
                    }
                }
            } finally {
                manager.listeners.endIteration();
            }
        }
    }
}
