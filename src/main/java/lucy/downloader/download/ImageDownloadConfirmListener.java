package lucy.downloader.download;

import android.net.Uri;

import lucy.downloader.dialog.DownloadDialogListener;

/**
 * Starts the download once the user confirms in the dialog.
 */
class ImageDownloadConfirmListener implements DownloadDialogListener {
    final DownloadPermissionCallback parent;
    final String fileName;

    ImageDownloadConfirmListener(DownloadPermissionCallback downloadPermissionCallback, String fileName) {
        this.parent = downloadPermissionCallback;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadRequested(String path, long size) {
        try {
            Uri parsedUrl = Uri.parse(this.parent.url);
            Request request = new Request(parsedUrl);
            // The name and size passed in come from the dialog, which may have renamed the file,
            // not from the original guess and content length.
            PendingDownload pendingDownload = new PendingDownload(parent.owner.activity, request, parent.url, parent.mimeType, parent.contentDisposition, size, null, false, path);
            // Any failure while building or starting the download is only printed, and no download
            // begins.
            pendingDownload.startAsync(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDismissed() {
    }
}
