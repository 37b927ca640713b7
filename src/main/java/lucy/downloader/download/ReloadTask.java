package lucy.downloader.download;

/**
 * Reloads a single download by id on the posting thread.
 */
class ReloadTask implements Runnable {
    final long id;
    final DownloadManager3 manager;
    
    ReloadTask(final DownloadManager3 manager, final long id) {
        this.manager = manager;
        this.id = id;
    }
    
    @Override
    public void run() {
        this.manager.reloadById(this.id);
    }
}
