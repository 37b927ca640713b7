/*
 * Runnable queued by scheduleReload that reloads one cached download's info; an unknown id has no
 * effect.
 */
package lucy.downloader.download;

class ReloadTask implements Runnable {
    final long id;
    final DownloadDispatcher manager;
    
    ReloadTask(final DownloadDispatcher manager, final long id) {
        this.manager = manager;
        this.id = id;
    }
    
    @Override
    public void run() {
        this.manager.reloadById(this.id);
    }
}
