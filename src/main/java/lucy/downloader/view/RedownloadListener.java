package lucy.downloader.view;

import lucy.downloader.dialog.DialogCallback;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.download.DownloadMonitor;

/**
 * Answer to "download it again?" for a file that is gone: OK restarts the download.
 */
final class RedownloadListener extends DialogCallback {

    final DownloadItem download;

    RedownloadListener(DownloadItem download) {
        this.download = download;
    }

    @Override
    public void onResult(int which) {
        // Only result 0 acts, by restarting the download by its id. Any other result does nothing.
        if (which == 0) {
            // The monitor restarts by id; the DownloadItem given here is only read.
            DownloadMonitor.getInstance().restartDownload(download.id);
        }
    }
}
