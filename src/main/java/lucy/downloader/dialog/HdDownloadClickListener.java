/*
 * Handles a tap on the HD row set up by HdResolutionTask. It derives a MIME type and file name
 * from the task's URL and queues a download of that URL. It then closes the resolution dialog,
 * logs the click and tells the activity that a download started.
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

final class HdDownloadClickListener implements View.OnClickListener {
    final HdResolutionTask task;

    HdDownloadClickListener(HdResolutionTask task) {
        this.task = task;
    }

    public final void onClick(View v) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(task.url);
        // The MIME type comes only from the URL's extension. A URL without a known extension
        // yields null, which is passed on to both FileNameUtils2.buildFileName and
        // PendingDownload.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        String fileName = FileNameUtils2.buildFileName(task.url, null, mimeType, true);
        Request request = new Request(Uri.parse(task.url), task.title);
        Context context = task.owner.getActivity();
        new PendingDownload(context, request, task.url, mimeType, null, 0L, null, false, fileName).startAsync(0);
        // The dialog is fetched from the holder at click time and may be null, in which case the
        // download still proceeds with nothing to dismiss.
        AlertDialog dialog = this.task.owner.getDialog();
        if (dialog != null)
            dialog.dismiss();
        Analytics.getInstance().logEvent("downloadwithlink_resolution_hd_click");
        FacebookActivity.Companion.onDownloadStarted(task.owner.getActivity());
    }
}
