/*
 * Deletes a batch of downloads on the engine's thread. For each DownloadInfo it loads the stored
 * row, optionally deletes the target and temp files, and removes the row from the engine.
 * Afterwards it posts a DownloadEvent if files were deleted, and hands off to DeleteFinishTask,
 * which clears the in-memory map. The items list and the ids array are built in the same order by
 * startBatch.
 */
package lucy.downloader.download;

import java.util.ArrayList;

import lucy.downloader.cache.EventBus;
import lucy.downloader.cache.entry.DownloadEvent;
import lucy.downloader.utils.AppUtils;

class DeleteTask implements Runnable {
    final ArrayList items;
    final DownloadDispatcher manager;
    final long[] ids;
    final boolean deleteFiles;
    
    DeleteTask(final DownloadDispatcher manager, final ArrayList items, final boolean deleteFiles, final long[] ids) {
        this.manager = manager;
        this.items = items;
        this.deleteFiles = deleteFiles;
        this.ids = ids;
    }
    
    @Override
    public void run() {
        this.manager.ensureWorkerThread();
        for (int i = 0; i < this.items.size(); ++i) {
            final DownloadInfo downloadInfo = (DownloadInfo)this.items.get(i);
            this.manager.engine.loadInfo(downloadInfo.id, downloadInfo);
            if (this.deleteFiles) {
                if (AppUtils.isModernApi()) {
                    DownloadDispatcher.logFileEvent(downloadInfo.filePath);
                }
                this.manager.deleteFile(downloadInfo.filePath);
                this.manager.deleteFile(downloadInfo.tempFileName);
            }
            this.manager.engine.removeInfo(downloadInfo.id);
        }
        if (this.deleteFiles) {
            EventBus.getInstance().post(new DownloadEvent(2));
        }
        // The map cleanup and listener report happen on the dispatcher's thread through postTask,
        // not on this engine thread.
        this.manager.postTask(new DeleteFinishTask(this));
    }
}
