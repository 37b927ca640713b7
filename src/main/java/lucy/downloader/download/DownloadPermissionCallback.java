/*
 * Continues a WebView download after the storage permission request: on grant it guesses a file
 * name, opens an ImageDownloadDialog prefilled with that name, the URL and the size, and passes
 * the user's choice to ImageDownloadConfirmListener; on denial nothing happens.
 */
package lucy.downloader.download;

import android.text.format.Formatter;
import android.webkit.URLUtil;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.dialog.ImageDownloadDialog;

class DownloadPermissionCallback extends com.anthonycr.grant.PermissionsResultAction {
    final DownloadStartListener owner;
    final String url;
    final String contentDisposition;
    final String mimeType;
    final long contentLength;

    DownloadPermissionCallback(DownloadStartListener downloadStartListener, String url, String contentDisposition, String mimeType, long contentLength) {
        this.owner = downloadStartListener;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public void onGranted() {
        // Android's guess prefers the filename in the disposition header, else the URL's last path
        // segment, adding an extension from the MIME type when needed.
        String fileName = URLUtil.guessFileName(this.url, this.contentDisposition, this.mimeType);

        String sizeText = (this.contentLength <= 0) ? this.owner.activity.getString(R.string.kt) : Formatter.formatFileSize(this.owner.activity, this.contentLength);
        // -1 marks an unknown size: a contentLength of 0 or -1 becomes -1, while 2048 stays 2048.
        long fileSize = -1L;
        try {
            // The known length, or -1 (unknown).
            fileSize = this.contentLength > 0 ? this.contentLength : -1L;
        } catch (Exception ex) {
            //fileSize stays as -1
        }

        ImageDownloadDialog dialog = new ImageDownloadDialog(this.owner.activity);
        dialog.setListener(new ImageDownloadConfirmListener(this, fileName));
        dialog.show(null, fileName, this.url, null, 0, fileSize);
        dialog.show();

        this.owner.logger.log("LightningDownloader", "Downloading: " + fileName);
    }

    @Override
    public void onDenied(String rationale) {
        //no-op
    }
}
