/*
 * Posts a notification under one fixed id, with a custom layout whose view nb opens this app's
 * Play Store listing when tapped. On Android O and later it first creates the low-importance
 * update channel, since notifications there must name a channel.
 */
package lucy.downloader.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.BrowserApp;

public class UpdateNotifier {

    public void showUpdateNotification() {
        final NotificationManager nm = (NotificationManager) BrowserApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(BrowserApp.getApplication());
        builder.setSmallIcon(R.mipmap.h);
        // Creating a channel whose id already exists does not add a second one, so repeating this
        // on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "update_notify";// The id of the channel.
            CharSequence name =  "nova_update";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            nm.createNotificationChannel(notificationChannel);

            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();
        // Assigning rather than or-ing keeps only the auto-cancel flag and drops any flags the
        // builder set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        RemoteViews contentView = new RemoteViews(BrowserApp.getApplication().getPackageName(), R.layout.d7);
        notification.contentView = contentView;
        try {
            final Uri uri = Uri.parse("market://details?id=" + BrowserApp.getApplication().getPackageName());
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            // With request code 2 and FLAG_UPDATE_CURRENT, later calls reuse the same
            // PendingIntent and update its extras; FLAG_IMMUTABLE states mutability, which apps
            // targeting Android 12 and up must do.
            PendingIntent pendingIntent = PendingIntent.getActivity(BrowserApp.getApplication(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            contentView.setOnClickPendingIntent(R.id.nb, pendingIntent);
        } catch (Exception e) {

        }
        // The fixed id 300 makes each call replace the previous update notification instead of
        // stacking a new one.
        nm.notify(300, notification);

    }
}
