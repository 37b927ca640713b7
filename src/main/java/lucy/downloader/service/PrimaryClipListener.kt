package lucy.downloader.service

import android.content.ClipboardManager
import android.util.Log
import lucy.downloader.BrowserApp
import lucy.downloader.analytics.Analytics
import lucy.downloader.download.DownloadLinkChecker
import lucy.downloader.utils.NotificationUtils

/**
 * Watches the clipboard and shows or cancels the auto-download notification
 * depending on whether the copied text holds a download link.
 */
internal class PrimaryClipListener(private val service: ClipboardService) : ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Runs on every clipboard change; returns early when clipboard detection is turned off in
     * preferences or the app is in the foreground (the notification is for links copied elsewhere).
     */
    override fun onPrimaryClipChanged() {

        Log.e("ClipboardManager","onPrimaryClipChanged")
        // Any exception while reading the app or its preferences is swallowed, and detection then
        // goes ahead as if enabled.
        try {
            val browserApp = BrowserApp.getInstance()
            if (browserApp != null) {
                val preferenceManager = browserApp.preferences
                if (preferenceManager != null && !preferenceManager.isClipboardDetectEnabled()){
                    return
                }
            }

            if (!BrowserApp.isInBackground()) {
                return
            }
        } catch (e: Exception) {
        }

        val clipboardManager = ClipboardService.getClipboardManager(service)
        val primaryClip = clipboardManager!!.primaryClip
        primaryClip?.let {
            // Only the first clip item is read; clips with no text leave the notification
            // untouched.
            val contentText = primaryClip.getItemAt(0)?.text?.toString()
            contentText?.let {
                var url: String = contentText

                if (contentText.contains("http:")) {
                    val start = contentText.indexOf("http:")
                    url = contentText.substring(start)
                }else if (contentText.contains("https:")) {
                    val start = contentText.indexOf("https:")
                    url = contentText.substring(start)
                }

                val isDownloadLink = DownloadLinkChecker.isDownloadLink(url)
                // A non-link clip cancels notification id 1, the same id the auto-download
                // notification is posted under.
                if(isDownloadLink) {
                    Analytics.getInstance().logEvent("auto_download_detect")
                    NotificationUtils.showAutoDownloadNotification(service)
                }else{
                    NotificationUtils.cancelDownloadNotification(service)
                }
            }
        }


    }

}
