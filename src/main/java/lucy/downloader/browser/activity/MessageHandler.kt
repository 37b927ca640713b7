/*
 * Dispatches messages posted to the FacebookActivity's looper by their what code. Codes 1 and 2
 * report a new download, 3 clears text, 4 closes a dialog, FilesActivity's request code hands off
 * to handleFilesRequest, and 119 posts a ResumeTabRunnable. Codes are tested in that order, so if
 * the request code equalled 1 to 4 the earlier branch would win.
 */
package lucy.downloader.browser.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import com.lucy.videodownloaderforfacebook.R
import lucy.downloader.download.DownloadingListFragment

internal class MessageHandler(val activity: FacebookActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            Toast.makeText(activity, R.string.du, Toast.LENGTH_LONG).show()
            val filesActivity = FilesActivity.instance
            val downloadingFragment: DownloadingListFragment? = filesActivity?.downloadingFragment
            // The new-downloads flag and notice are raised only when the downloading list is not
            // on screen; a missing FilesActivity or fragment counts as not visible.
            if (filesActivity == null || downloadingFragment == null || !downloadingFragment.isVisible) {
                activity.userPreferences.setHasNewDownloads(true)
                FacebookActivity.notifyNewDownload(activity)
            }
        } else if (msg.what == 2) {
            val filesActivity = FilesActivity.instance
            val downloadingFragment: DownloadingListFragment? = filesActivity?.downloadingFragment
            if (filesActivity == null || downloadingFragment == null || !downloadingFragment.isVisible) {
                activity.userPreferences.setHasNewDownloads(true)
                FacebookActivity.notifyNewDownload(activity)
            }
            // For code 2, msg.obj must be a String path; anything else throws ClassCastException
            // here.
            val path = msg.obj as String
            val intent = Intent("download_complete_fb")
            intent.putExtra("path", path)
            activity.sendBroadcast(intent)
        } else if (msg.what == 3) {
            FacebookActivity.updateText(activity, "")
        } else if (msg.what == 4) {
            // Any exception from finding or dismissing the dialog is swallowed, leaving the
            // message with no effect.
            try {
                if (FacebookActivity.getDialog(activity) != null && FacebookActivity.getDialog(activity)!!.isShowing) {
                    FacebookActivity.getDialog(activity)!!.dismiss()
                }
            } catch (e: Exception) {
            }

        } else if (msg.what == FilesActivity.Companion.getRequestCode()) {
            activity.handleFilesRequest()
        } else if (msg.what == 119) {
            activity.runOnUiThread(ResumeTabRunnable(this))
        }
    }
}
