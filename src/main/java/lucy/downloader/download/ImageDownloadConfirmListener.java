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
            // The size passed in comes from the dialog, not from the original content length.
            PendingDownload pendingDownload = new PendingDownload(parent.owner.activity, request, parent.url, parent.mimeType, parent.contentDisposition, size, null, false, fileName);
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
