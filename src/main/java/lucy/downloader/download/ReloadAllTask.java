package lucy.downloader.download;

/**
 * Posts loadAll to the background thread.
 */
class ReloadAllTask implements Runnable {
    final DownloadManager3 manager;
    
    ReloadAllTask(final DownloadManager3 manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        this.manager.loadAll();
    }
}
