/*
 * Glide request listener that finishes a notification builder prepared elsewhere and posts it,
 * whether the thumbnail load succeeds or fails. Both callbacks funnel into post, which sets the
 * title, tap intent and auto-cancel, and adds the bitmap as large icon and big picture only when
 * one arrived. It then stores the built notification in the shared reference and posts it under id
 * 2, so a later post replaces the earlier one.
 */
package lucy.downloader.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Ref;

import lucy.downloader.BrowserApp;

/**
 * Posts the download-complete notification once the video thumbnail has loaded (with the picture),
 * or without it when the thumbnail cannot be loaded.
 */
public final class NotificationImageTarget implements RequestListener<Bitmap> {
    /** Id of the download-complete notification (1 is the auto-download one). */
    static final int NOTIFICATION_ID = 2;

    private final String url;
    /**
     * Shared holder: post writes the built notification into it so the code that created this
     * listener can read it afterwards.
     */
    private final Ref.ObjectRef<Notification> notification;
    private final NotificationCompat.Builder builder;
    private final PendingIntent contentIntent;
    private final NotificationManagerCompat manager;

    public NotificationImageTarget(String url, Ref.ObjectRef<Notification> notification, NotificationCompat.Builder builder,
                                   PendingIntent contentIntent, NotificationManagerCompat manager) {
        this.url = url;
        this.notification = notification;
        this.builder = builder;
        this.contentIntent = contentIntent;
        this.manager = manager;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        post(null);
        // Returning false leaves Glide's own failure handling for the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        post(resource);
        // Returning false lets Glide still deliver the bitmap to the target as usual.
        return false;
    }

    private void post(Bitmap thumbnail) {
        builder.setContentTitle(BrowserApp.getInstance().getString(R.string.dt))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (thumbnail != null) {
            builder.setLargeIcon(thumbnail)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(thumbnail));
        }
        notification.element = builder.build();
        manager.notify(NOTIFICATION_ID, notification.element);
    }
}
