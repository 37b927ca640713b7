/*
 * Runnable queued by scheduleLoadAll that calls loadAll to refresh the listener's list.
 */
package lucy.downloader.download;

class ReloadAllTask implements Runnable {
    final DownloadDispatcher manager;
    
    ReloadAllTask(final DownloadDispatcher manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        this.manager.loadAll();
    }
}
