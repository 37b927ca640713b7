package lucy.downloader.download;

/**
 * Resets a download's row to pending and then starts it.
 */
class InsertTask implements Runnable {
    final long id;
    final DownloadManager3 manager;
    
    InsertTask(final DownloadManager3 manager, final long id) {
        this.manager = manager;
        this.id = id;
    }
    
    @Override
    public void run() {
        this.manager.insertPending(this.id);
    }
}
