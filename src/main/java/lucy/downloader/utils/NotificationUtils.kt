/*
 * Builds and posts the app's notifications through NotificationManagerCompat. The auto-download
 * prompt is posted under id 1 on a "default" channel, which is created first on Android O and
 * later. cancelDownloadNotification removes the prompt by that same id. The download-complete
 * notification takes a thumbnail URL, which becomes the data of the intent opening
 * VideoPlayerActivity and is also loaded as a bitmap by Glide. The builder, pending intent and
 * manager are then handed to NotificationImageTarget with that request. Both paths log analytics
 * events.
 */
package lucy.downloader.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.lucy.videodownloaderforfacebook.R
import kotlin.jvm.internal.Ref
import lucy.downloader.BrowserApp
import lucy.downloader.analytics.Analytics
import lucy.downloader.browser.activity.FilesActivity
import lucy.downloader.videoplayer.VideoPlayerActivity

class NotificationUtils {

    companion object {

        /**
         * 创建普通消息通道
         */
        private fun createDefaultChannel(context: Context) {
            // On O and later a notification needs an existing channel, so this runs before every
            // auto-download post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = context.getString(R.string.gq)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channelDescription = context.getString(R.string.gp)
                val mChannel = NotificationChannel("default", channelName, importance)
                mChannel.description = channelDescription
                val notificationManager =
                        context.getSystemService(NotificationManager::class.java)
                notificationManager!!.createNotificationChannel(mChannel)
            }
        }

        fun cancelDownloadNotification(context: Context) {
            // Id 1 is the id showAutoDownloadNotification posts under, so this removes that
            // prompt.
            NotificationManagerCompat.from(context).cancel(1)
        }

        /**
         * 下载完成通知
         */
        fun showDownloadCompleteNotification(context: Context, videoThumbUrl: String?) {
            // Filled in by the image listener once the bitmap has loaded
            val notification = Ref.ObjectRef<Notification?>()
            notification.element = null
            // With a null or empty URL nothing is shown, since the URL serves as both the intent
            // data and the image source.
            if (TextUtils.isEmpty(videoThumbUrl)) {
                return
            }

            val managerCompat = NotificationManagerCompat.from(context)
            val builder = NotificationCompat.Builder(BrowserApp.getInstance())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel("download_complete", "download_complete", NotificationManager.IMPORTANCE_HIGH)
                managerCompat.createNotificationChannel(mChannel)
                // The channel id is set only where channels exist; below O the builder has none.
                builder.setChannelId("download_complete")
            }
            builder.setSmallIcon(R.mipmap.h)
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(VideoPlayerActivity.autoPlayKey, true)
            // Disabled notifications are only logged; the notification is still built.
            if (!managerCompat.areNotificationsEnabled()) {
                Analytics.getInstance().logEvent("system_notification_off")
            }
            // In the background the player gets an extra flag and a separate analytics event, so
            // the two cases can be told apart.
            if(BrowserApp.isInBackground()){
                intent.putExtra(VideoPlayerActivity.backgroundKey, true)
                Analytics.getInstance().logEvent("download_complete_notibg_show")
            }else {
                Analytics.getInstance().logEvent("download_complete_noti_show")
            }
            var uri: Uri? = null
            if (videoThumbUrl != null) {
                uri = Uri.parse(videoThumbUrl)
            }
            intent.data = uri

            // Intent matching compares the data URI, so each distinct thumbnail URL gets its own
            // PendingIntent, and a repeat of the same URL updates that one's extras.
            // FLAG_IMMUTABLE is required on newer Android versions.
            val contentIntent = PendingIntent.getActivity(BrowserApp.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(contentIntent)
            // submit loads asynchronously at the full source size, so this method returns before
            // the bitmap arrives.
            Glide.with(context).asBitmap().load(videoThumbUrl)
                    .listener(NotificationImageTarget(videoThumbUrl, notification, builder, contentIntent, managerCompat)).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }

        fun showAutoDownloadNotification(context: Context) {
            val managerCompat = NotificationManagerCompat.from(context)
            createDefaultChannel(context)
            val targetIntent = Intent(context, FilesActivity::class.java)
            targetIntent.putExtra(FilesActivity.tabIndexKey, 0)
            targetIntent.putExtra("KEY_EXTRA_TYPE", 0)

            // Uses the "default" channel created just above.
            val builder = NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.i5)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.b))
                .setContentTitle(context.getString(R.string.fi))
                .setContentText(context.getString(R.string.gr))
                .setContentIntent(PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(false)
                .setAutoCancel(true)
            val notification = builder.build()
            // Assigning flags replaces every flag the builder set with auto-cancel alone, so a tap
            // dismisses it.
            notification.flags = Notification.FLAG_AUTO_CANCEL
            // Reusing id 1 replaces any earlier prompt instead of stacking copies.
            managerCompat.notify(1, notification)
            Analytics.getInstance().logEvent("auto_download_notification_show")
        }
    }

}
