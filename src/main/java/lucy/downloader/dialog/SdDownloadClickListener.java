/*
 * Handles a tap on the SD row prepared by SdResolutionTask. It queues a download of the task's
 * URL, using a MIME type and file name derived from that URL. It then closes the dialog, logs an
 * SD click event and notifies the activity that a download began.
 */
package lucy.downloader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.download.PendingDownload;
import lucy.downloader.download.Request;
import lucy.downloader.utils.FileNameUtils2;

final class SdDownloadClickListener implements View.OnClickListener {
    final SdResolutionTask task;

    SdDownloadClickListener(SdResolutionTask task) {
        this.task = task;
    }

    public final void onClick(View v) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(task.url);
        // The type depends only on the URL's extension. Without a known extension, mimeType is
        // null and is passed on unchanged to the file name builder and the download.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        String filename = FileNameUtils2.buildFileName(task.url, null, mimeType, true);
        Request request = new Request(Uri.parse(task.url), task.title);
        Context context = task.owner.getActivity();
        new PendingDownload(context, request, task.url, mimeType, null, 0L, null, false, filename).startAsync(0);
        // A null dialog only skips the dismiss; the download, the logging and the activity notice
        // still happen.
        AlertDialog dialog = this.task.owner.getDialog();
        if (dialog != null)
            dialog.dismiss();
        Analytics.getInstance().logEvent("downloadwithlink_resolution_sd_click");
        FacebookActivity.Companion.onDownloadStarted(task.owner.getActivity());
    }
}
