package lucy.downloader.download;

import android.content.ContentValues;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.download.control.UrlFilter;
import lucy.downloader.download.engine.DownloadEngine;

/**
 * What a tap on a paused or failed download's notification does.
 */
public class DownloadActions {
    public static void showStorageError() {
        StorageWarning.show();
    }

    /**
     * Starts the download again from the beginning.
     */
    public static void retry(DownloadItem info) {
        DownloadMonitor.getInstance().restartDownload(info.id);
    }

    /**
     * Away from Wi-Fi: asks over the activity whether to use mobile data; without an activity the
     * download waits for a network it may use.
     */
    public static void retry(final DownloadItem info, FacebookActivity activity) {
        // Without a live activity no dialog is shown; the download continues without any change to
        // its allowed network types.
        if (activity == null || activity.isFinishing()) {
            startDownload(info);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dn)
                .setPositiveButton(R.string.bj, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button changes anything; the negative one just closes
                        // the dialog.
                        retryOnCellular(info);
                    }
                })
                .setNegativeButton(R.string.b2, null)
                .show();
    }

    /**
     * Continues the download where it stopped.
     */
    public static void startDownload(DownloadItem info) {
        DownloadMonitor.getInstance().startDownload(info.id);
    }

    public static void startDownload(DownloadItem info, String alternateUrl) {
        ContentValues values = new ContentValues();
        // The new URL goes into the engine row and the in-memory item before the restart, so both
        // agree.
        values.put("uri", alternateUrl);
        DownloadEngine.getInstance().updateValues(info.id, values);
        info.url = alternateUrl;
        DownloadMonitor.getInstance().restartDownload(info.id);
    }

    /**
     * Allows mobile data for this download, then continues it.
     */
    public static void retryOnCellular(DownloadItem info) {
        UrlFilter.getInstance().addUrl(BrowserApp.getApplication(), info.url);
        ContentValues values = new ContentValues();
        // Stored in the engine before startDownload, so the value is in place when the download
        // continues.
        values.put("allowed_network_types", -1);
        DownloadEngine.getInstance().updateValues(info.id, values);
        startDownload(info);
    }
}
