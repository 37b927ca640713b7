/*
 * Runnable queued by scheduleBatch that passes an id array and a flag to startBatch, where the
 * flag decides whether the files are deleted too.
 */
package lucy.downloader.download;

class BatchTask implements Runnable {
    final long[] ids;
    final boolean flag;
    final DownloadDispatcher manager;
    
    BatchTask(final DownloadDispatcher manager, final long[] ids, final boolean flag) {
        this.manager = manager;
        this.ids = ids;
        this.flag = flag;
    }
    
    @Override
    public void run() {
        this.manager.startBatch(this.ids, this.flag);
    }
}
