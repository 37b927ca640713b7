package lucy.downloader.download;

import java.util.List;

/**
 * Posts the name-based pause to the background thread.
 */
class RemoveNamesTask implements Runnable {
    final List names;
    final DownloadManager3 manager;
    
    RemoveNamesTask(final DownloadManager3 manager, final List names) {
        this.manager = manager;
        this.names = names;
    }
    
    @Override
    public void run() {
        this.manager.pauseByNames(this.names);
    }
}
