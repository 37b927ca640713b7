/*
 * Replaces the monitor's whole map with a freshly loaded list. The map is cleared, entries whose
 * file is still on disk are put back, and those whose file is missing go to deleteFiles without
 * file removal. Every listener then receives the list.
 */
package lucy.downloader.download;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import lucy.downloader.download.listener.DownloadEventListener;

class ListUpdateTask implements Runnable {
    final DownloadMonitor manager;
    final ArrayList items;

    ListUpdateTask(DownloadMonitor mg, ArrayList list) {
        this.manager = mg;
        this.items = list;
    }

    @Override
    public void run() {
        // The map is cleared first, so a null or empty list leaves it empty.
        this.manager.downloads.clear();

        if (this.items != null && this.items.size() != 0) {
            // keep only entries whose file still exists, drop the rest
            for (DownloadItem download : (ArrayList<DownloadItem>) this.items) {
                if (new File(download.filePath).exists()) {
                    this.manager.downloads.put(download.id, download);
                    continue;
                }
                this.manager.deleteFiles(new long[]{download.id}, false);
            }
        }

        synchronized (this.manager.lock) {
            this.manager.listeners.beginIteration();

            try {
                Iterator<DownloadEventListener> iterator = this.manager.listeners.iterator();

                while (iterator.hasNext()) {
                    DownloadEventListener listener = iterator.next();
                    if (listener != null) {
                        // Listeners get the list as it was passed in, including entries just
                        // dropped from the map. A null list reaches them as null.
                        listener.setDownloadList(this.items);
                    }
                }
            } finally {
                this.manager.listeners.endIteration();
            }

        }
    }
}
