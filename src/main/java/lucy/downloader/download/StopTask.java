/*
 * Runnable queued by scheduleStop that calls stopById, setting control 197 on the cached download
 * if one exists.
 */
package lucy.downloader.download;

class StopTask implements Runnable {
    final DownloadDispatcher manager;
    final long id;
    
    StopTask(final DownloadDispatcher manager, final long id) {
        this.manager = manager;
        this.id = id;
    }
    
    @Override
    public void run() {
        this.manager.stopById(this.id);
    }
}
