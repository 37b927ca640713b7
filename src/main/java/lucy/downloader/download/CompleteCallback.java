package lucy.downloader.download;

import lucy.downloader.download.engine.BoolLongCallback;

/**
 * After the pending values are written, commits that id and schedules it to start.
 */
class CompleteCallback implements BoolLongCallback
{
    final DownloadDispatcher manager;
    
    CompleteCallback(final DownloadDispatcher manager) {
        this.manager = manager;
    }
    
    /**
     * The boolean argument is ignored; the start is scheduled whatever the update result.
     */
    @Override
    public void onResult(final boolean b, final long n) {
        this.manager.engine.commit(n);
        this.manager.scheduleStart(n, new boolean[0]);
    }
}
