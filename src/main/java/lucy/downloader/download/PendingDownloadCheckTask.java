/*
 * Checks that the folder is writable, then that it has room, and starts the pending download only
 * if both pass. Each failing check shows its own warning.
 */
package lucy.downloader.download;

class PendingDownloadCheckTask implements Runnable {
    final PendingDownload pending;

    PendingDownloadCheckTask(PendingDownload pd) {
        this.pending = pd;
    }

    @Override
    public void run() {

        if (!this.pending.isStorageReady()) {
            return;
        }


        if (!PendingDownload.hasSpaceFor(pending.context, pending.folder, pending.size)) {
            return;
        }

        this.pending.start();
    }
}
