package lucy.downloader.download;

import lucy.downloader.download.engine.StatusUpdateCallback;

/**
 * Stores the new status on a cached entry and turns it into a progress update.
 */
class StatusCallback implements StatusUpdateCallback {
    final DownloadDispatcher manager;

    StatusCallback(final DownloadDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(final boolean b, final long n, final int n2) {
        this.manager.ensureMainThread();
        final DownloadInfo downloadInfo = this.manager.downloads.get(n);
        if (downloadInfo != null) {
            downloadInfo.status = n2;
        }
        // A status of 8 from getControl sends the download down the success path in
        // updateProgress.
        this.manager.updateProgress(n, StatusCodes.getStatusCategory(n2), StatusCodes.getCategory(n2));
    }
}
