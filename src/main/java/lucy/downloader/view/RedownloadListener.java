package lucy.downloader.view;

import lucy.downloader.dialog.DialogCallback;
import lucy.downloader.download.DownloadInfo2;
import lucy.downloader.download.DownloadManager2;

/**
 * Answer to "download it again?" for a file that is gone: OK resumes the download.
 */
final class RedownloadListener extends DialogCallback {

    final DownloadInfo2 download;

    RedownloadListener(DownloadInfo2 download) {
        this.download = download;
    }

    @Override
    public void onResult(int which) {
        // Only result 0 acts, by resuming the download by its id. Any other result does nothing.
        if (which == 0) {
            DownloadManager2.getInstance().resumeDownload(download.id);
        }
    }
}
