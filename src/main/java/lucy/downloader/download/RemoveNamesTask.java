/*
 * Runnable queued by schedulePauseByNames that runs pauseByNames with its name list; a null list
 * covers every download.
 */
package lucy.downloader.download;

import java.util.List;

class RemoveNamesTask implements Runnable {
    final List names;
    final DownloadDispatcher manager;
    
    RemoveNamesTask(final DownloadDispatcher manager, final List names) {
        this.manager = manager;
        this.names = names;
    }
    
    @Override
    public void run() {
        this.manager.pauseByNames(this.names);
    }
}
