/*
 * Queued by DownloadMonitor.removeDownloads. It drops each given id from the shared map, then
 * tells every listener once with the full id array and the removeFiles flag.
 */
package lucy.downloader.download;

import java.util.Iterator;

import lucy.downloader.download.listener.DownloadEventListener;

class RemoveDownloadTask implements Runnable {

    final DownloadMonitor manager;
    final long[] ids;
    final boolean removeFiles;

    RemoveDownloadTask(DownloadMonitor mg, long[] lsIds,
            boolean removeFiles){
        this.manager = mg;
        this.ids = lsIds;
        this.removeFiles = removeFiles;
    }

    @Override
    public void run() {
        for (int i = 0; i < ids.length; i++) {
            // Ids not in the map are skipped here, yet they still reach listeners in the array
            // below.
            if (manager.downloads.get(ids[i]) != null) {
                manager.downloads.remove(ids[i]);
            }
        }

     synchronized (manager.lock) {
            manager.listeners.beginIteration();

            try {
                Iterator<DownloadEventListener> iterator = manager.listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadEventListener listener = iterator.next();
                    if (listener != null) {
                        // removeFiles is only passed on; this task deletes no files itself.
                        listener.onDownloadsRemoved(removeFiles, ids);
                    }
                }
            } finally {
                manager.listeners.endIteration();
            }
        }
    }
}
