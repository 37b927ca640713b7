/*
 * Handles the engine's answer to updateStatus. It stores the raw status on the cached info if one
 * exists, then calls updateProgress with the two values StatusCodes derives from that status. The
 * success flag is ignored.
 */
package lucy.downloader.download;

import lucy.downloader.download.engine.StatusUpdateCallback;

class StatusCallback implements StatusUpdateCallback {
    final DownloadDispatcher manager;

    StatusCallback(final DownloadDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(final boolean success, final long id, final int status) {
        this.manager.ensureMainThread();
        final DownloadInfo downloadInfo = this.manager.downloads.get(id);
        if (downloadInfo != null) {
            downloadInfo.status = status;
        }
        this.manager.updateProgress(id, StatusCodes.getStatusCategory(status), StatusCodes.getCategory(status));
    }
}
