/*
 * Shows a simple OK dialog that names the finished download.
 */
package lucy.downloader.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** Tells the user that the download saved at filePath has finished. */
    public static void showDownloadDone(Activity activity, String filePath) {
        // A null or finishing activity gets no dialog, because there is no usable window for it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only the file name appears, so a path ending in /a.mp4 shows as a.mp4.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dt)
                .setMessage(new File(filePath).getName())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
