/*
 * Opens a downloaded file and shows an options dialog or toast when that fails. open and
 * openWithPrompt both end in openAndRecord, which ignores a null item, logs a file event when the
 * app is ready, and then calls tryOpenFile. tryOpenFile checks that the path is accessible and
 * then that the file exists, showing a different dialog for each failure. When the file is
 * missing, its dialog gets a RedownloadListener that can restart the download.
 */
package lucy.downloader.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.widget.Toast;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;

import lucy.downloader.BrowserApp;
import lucy.downloader.dialog.DialogHelper;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.download.DownloadDispatcher;
import lucy.downloader.utils.AppUtils;
import lucy.downloader.utils.FileNameUtils;
import lucy.downloader.utils.MediaFileUtils;

public class MediaOpener {
    /**
     * Open file
     * @param context the context to start the intent from
     */
    public static void open(Context context, DownloadItem download) {
        openWithPrompt(context, false, download);
    }

    /**
     * Open file
     * @param context the context to start the intent from
     */
    public static void openWithPrompt(Context context, boolean fromAdapter, DownloadItem download) {
        openAndRecord(context, fromAdapter, download, false);
    }

    /**
     * Open file. Show prompt if fail.
     * @return is successfully opened
     */
    public static boolean tryOpenFile(Context context, boolean fromAdapter, DownloadItem download, boolean alwaysOpenWithExternal) {
        // When AppUtils.isReady() is false, the method returns true and opens nothing.
        if (!AppUtils.isReady()) return true;
        boolean success = false;
        // For an inaccessible path, the dialog has no callback and the result stays false.
        if (!canAccessFile(download)) {
            DialogHelper.showOptionsDialog(context, 0, R.string.j9, R.string.bc, 0, null);
        } else {
            try {
                File file = new File(download.filePath);
                if (file.exists()) {
                    // success becomes true only if shareOrOpenFile returns without throwing.
                    MediaFileUtils.shareOrOpenFile(context, file, 1, download);
                    success = true;
                } else {
                    // For a missing file, the extra button's result goes to RedownloadListener,
                    // which restarts the download only on result 0.
                    DialogHelper.showOptionsDialog(context, 0, R.string.j3, R.string.bc, R.string.b2, new RedownloadListener(download));
                }
            } catch (ActivityNotFoundException | SecurityException ex) {
                // When no activity can handle the file or access is refused, a short toast is
                // shown and false is returned.
                Toast.makeText(context, context.getResources().getString(R.string.j8),
                        Toast.LENGTH_SHORT).show();
            }
        }
        return success;
    }

    public static boolean canAccessFile(DownloadItem download) {
        return FileNameUtils.isAccessible(BrowserApp.getApplication(), download.filePath);
    }

    public static void openAndRecord(Context context, boolean fromAdapter, DownloadItem download, boolean alwaysOpenWithExternal) {
        // A null item returns before anything is logged or opened.
        if (download == null) return;
        // Log event
        if (AppUtils.isReady()) {
            // Logging uses the same readiness gate as tryOpenFile.
            DownloadDispatcher.logFileEvent(download.filePath);
        }
        tryOpenFile(context, fromAdapter, download, alwaysOpenWithExternal);
    }
}
