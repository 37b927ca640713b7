/*
 * Runnable queued by scheduleInsert that calls insertPending, resetting that download's stored
 * progress before a restart.
 */
package lucy.downloader.download;

class InsertTask implements Runnable {
    final long id;
    final DownloadDispatcher manager;
    
    InsertTask(final DownloadDispatcher manager, final long id) {
        this.manager = manager;
        this.id = id;
    }
    
    @Override
    public void run() {
        this.manager.insertPending(this.id);
    }
}
