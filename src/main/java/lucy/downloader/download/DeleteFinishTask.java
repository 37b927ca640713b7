/*
 * Final step of a delete, posted by DeleteTask: drops each id from the dispatcher's in-memory map,
 * then reports the removal to the listener with deleteFiles always true.
 */
package lucy.downloader.download;

class DeleteFinishTask implements Runnable {
    final DeleteTask parent;
    
    DeleteFinishTask(final DeleteTask parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        this.parent.manager.ensureMainThread();
        for (int i = 0; i < this.parent.ids.length; ++i) {
            this.parent.manager.downloads.remove(this.parent.ids[i]);
        }
        this.parent.manager.getManager().removeDownloads(true, this.parent.ids);
    }
}
