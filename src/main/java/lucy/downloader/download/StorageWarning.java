/*
 * Shows the storage warning through PendingDownload on the activity held in the browser activity's
 * static instance, but only when that activity exists and is not finishing.
 */
package lucy.downloader.download;

import android.app.Activity;

import lucy.downloader.browser.activity.FacebookActivity;

/**
 * The storage warning dialog, over the current activity.
 */
public class StorageWarning {
    public static void show() {
        Activity activity = FacebookActivity.getInstance();
        if (activity != null && !activity.isFinishing()) {
            PendingDownload.showStorageWarning(activity);
        }
    }
}
