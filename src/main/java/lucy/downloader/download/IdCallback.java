/*
 * Receives the id the engine assigned to an inserted request and starts it through
 * startDownloadById, which also notifies the listener.
 */
package lucy.downloader.download;

import lucy.downloader.download.engine.LongCallback;

class IdCallback implements LongCallback
{
    final DownloadDispatcher manager;
    
    IdCallback(final DownloadDispatcher manager) {
        this.manager = manager;
    }
    
    @Override
    public void onResult(final long id) {
        this.manager.ensureWorkerThread();
        this.manager.startDownloadById(id);
    }
}
