/*
 * Engine callback for insertPending's value reset: it commits the row for that id, then schedules
 * a start with no options, whatever the success flag says.
 */
package lucy.downloader.download;

import lucy.downloader.download.engine.BoolLongCallback;

class CompleteCallback implements BoolLongCallback
{
    final DownloadDispatcher manager;
    
    CompleteCallback(final DownloadDispatcher manager) {
        this.manager = manager;
    }
    
    @Override
    public void onResult(final boolean success, final long id) {
        this.manager.engine.commit(id);
        this.manager.scheduleStart(id, new boolean[0]);
    }
}
