package lucy.downloader.download;

/**
 * Sets control 197 on a cached download.
 */
class StopTask implements Runnable {
    final DownloadManager3 manager;
    final long id;
    
    StopTask(final DownloadManager3 manager, final long id) {
        this.manager = manager;
        this.id = id;
    }
    
    @Override
    public void run() {
        this.manager.stopById(this.id);
    }
}
