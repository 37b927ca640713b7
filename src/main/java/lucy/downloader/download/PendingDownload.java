/*
 * Holds the details of one requested download and takes it from the checks to the enqueue.
 * startAsync posts PendingDownloadCheckTask, which checks that the folder is writable and has room
 * before calling start. With autoStart set, start only shows a confirm dialog. Its listener clears
 * autoStart, takes the typed name as title and calls start again, which sets status and
 * destination on the request and hands it to DownloadMonitor.enqueue.
 */
package lucy.downloader.download;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Toast;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.BrowserApp;
import lucy.downloader.dialog.DialogCallback;
import lucy.downloader.dialog.DialogHelper;
import lucy.downloader.download.control.UrlFilter;
import lucy.downloader.utils.FileNameUtils;
import lucy.downloader.utils.FileNameUtils2;
import lucy.downloader.utils.ThreadUtils;
import lucy.downloader.utils.UrlUtils;

public class PendingDownload {
    boolean autoStart = false, confirmed = false, resume = false;
    Context context;

    private Request request;
    private String url;
    String fileName, folder, mimeType, cookies, title;
    long size;
    /**
     * This field is static, so all instances share it; start always writes it right before reading
     * it.
     */
    static String sizeText;

    public PendingDownload(Context context, Request request, String url,
                           String fileName, String cookies, long size, String mimeType,
                           boolean autoStart, String title) {

        this.context = context;
        this.request = request;

        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.cookies = cookies;
        this.size = size;
        // With no title given, the title is built from the url, the resolved link type and the
        // file name.
        this.title = title != null ? title : defaultFileName();
        // Starts from the sanitized empty folder, and isStorageReady sanitizes it again before
        // checking.
        this.folder = FileNameUtils.sanitizeFolder("");
        this.autoStart = autoStart;
    }

    final void start() {
        if(autoStart) {
            // A size of zero or less is treated as unknown and shown with the R.string.ks text
            // instead of a formatted size.
            if(size <= 0) {
                sizeText = BrowserApp.getApplication().getResources().getString(R.string.ks);
            } else {
                sizeText = Formatter.formatFileSize(context, size);
            }
            showConfirmDialog(title, sizeText);
        } else {
            if(confirmed)
                request.setConfirmed(false);
           startDownload();
        }
    }

    public static void showStorageWarning (final Context c) {
        DialogHelper.showOptionsDialog(c, 0, R.string.j6, R.string.bi, 0, (DialogCallback) null);
    }

    public static boolean hasSpaceFor(Context context, String folder, long size) {
        boolean hasSpace = true;
        // An unknown size (0 or less) always passes. A known size fails when it is at least the
        // free space, so 500 bytes against 500 free fails and shows the warning.
        if (size > 0 && size >= DownloadLinkChecker.getAvailableSpace(folder)) {
            hasSpace = false;
            showStorageWarning(context);
        }
        return hasSpace;
    }

    final boolean isStorageReady() {
        folder = FileNameUtils.sanitizeFolder(folder);
        String dir = folder;
        boolean writable = false;
        try {
            writable = DownloadDirectory.isWritable(dir, null, true);
        } catch (StorageException e) {
            e.printStackTrace();
        }
        if(writable)
            return true;

        StorageWarning.show();
        return false;
    }

    private void startDownload() {
        if(resume)
            UrlFilter.getInstance().addUrl(context, url);

        request.setStatus(resume ? -1 : 6);

        String filePath = FileNameUtils.buildFilePath(title, folder);
        try {
            // If setting the destination throws IllegalStateException, a toast is shown and the
            // request is never enqueued. Its status has already been set by then.
            request.setDestination(folder, filePath);
        } catch (IllegalStateException e) {
            Toast.makeText(context, "USB storage unavailable", Toast.LENGTH_SHORT).show();
            return;
        }

        DownloadMonitor.getInstance().enqueue(request);
    }

    private String defaultFileName() {
        String newMimeType = UrlUtils.resolveLink(cookies, UrlUtils.getHostPath(url), false);
        return FileNameUtils2.buildFileName(url, newMimeType, fileName, true);
    }

    public void startAsync(int i) {
        // A null or empty url posts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadUtils.post(new PendingDownloadCheckTask(this));
    }

    public void showConfirmDialog(String title, String sizeText) {
        DialogHelper.showInputDialog(this.context, null, null, null, title,
                sizeText, this.context.getString(R.string.bj),  this.context.getString(R.string.b2), new PendingDownloadDialogListener(this), null);
    }
}
