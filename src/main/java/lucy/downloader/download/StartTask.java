/*
 * Runnable queued by scheduleStart that calls startById, which posts AddTask so the download is
 * set to status 189 and cached.
 */
package lucy.downloader.download;

class StartTask implements Runnable
{
    final DownloadDispatcher manager;
    final long id;
    final boolean[] options;
    
    StartTask(final DownloadDispatcher manager, final long id, final boolean[] options) {
        this.manager = manager;
        this.id = id;
        this.options = options;
    }
    
    @Override
    public void run() {
        this.manager.startById(this.id, this.options);
    }
}
