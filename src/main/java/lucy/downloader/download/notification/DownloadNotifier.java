/*
 * Turns download events into custom RemoteViews notifications, one per download id. Each event
 * first calls buildNotification to get a fresh base notification with title, icon and click
 * intents. A helper chosen by the status code then fills in the status text, size text, icon and
 * one of three progress bars, and the result is posted under notificationId. Two pieces of state
 * span events: notificationWhenByKey keeps one timestamp per download so repeated progress posts
 * keep the same time, and speedSamples holds recent speeds for the ETA. The speed samples are
 * reset on every status change, and removal cancels the notification and drops its timestamp.
 */
package lucy.downloader.download.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.download.DownloadDirectory;
import lucy.downloader.download.DownloadInfo;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.download.DownloadMonitor;
import lucy.downloader.download.listener.DownloadEventListener;
import lucy.downloader.download.DownloadUtils;

public class DownloadNotifier implements DownloadEventListener {

    /**
     * True when Build.HOST contains either of two substrings, in which case the content icon
     * becomes a platform download icon chosen by status.
     */
    private static final boolean is_custom_rom = Build.HOST != null && (Build.HOST.toLowerCase().contains("cyanogenmod") || Build.HOST.toLowerCase().contains("exodus"));
    /**
     * Resolved once when the class loads, so the application object must already exist by the time
     * this class is first used.
     */
    static NotificationManager nm = (NotificationManager) BrowserApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Static, so the list passed to setDownloadList is shared by every instance.
     */
    private static ArrayList<DownloadItem> downloads;
    /**
     * Maps the download id as a decimal string to the first `when` used for it, so later progress
     * posts reuse that timestamp instead of the build time.
     */
    private final Map<String, Long> notificationWhenByKey;
    private Context context;
    /**
     * Last few speed readings, at most five, averaged by averageSpeed; guarded by this instance's
     * monitor.
     */
    private LinkedList<Long> speedSamples;


    public DownloadNotifier() {
        context = BrowserApp.getApplication();
        // ConcurrentSkipListMap allows progress and status callbacks to touch the map without
        // external locking.
        notificationWhenByKey = new ConcurrentSkipListMap<>();  //build a thread-safe map?
        speedSamples = new LinkedList<>();
    }

    /**
     * Builds a bare notification for one download: channel, title, icon, and click intents that
     * open FilesActivity on tab 1. The state helpers then overwrite parts of the content view, so
     * this must run before them.
     */
    private Notification buildNotification(final DownloadItem info) {
        String notification_id = BrowserApp.getApplication().getString(R.string.bn);
        int ico = R.mipmap.a;
        // Status 2 picks the ongoing download icon, and every other status picks the done icon;
        // without a custom build the mipmap icon is kept.
        if (is_custom_rom) {
            ico = info.status == 2 ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done;
        }
        NotificationCompat.Builder n = new NotificationCompat.Builder(context);
        n.setSmallIcon(R.mipmap.h);
        // From Android O a channel is required; creating a channel id that already exists keeps
        // the importance the user has set, so repeating this on every build is tolerated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel("download_notify", notification_id, importance);
            nm.createNotificationChannel(mChannel);
            n.setChannelId("download_notify");
        }
        Notification notification = n.build();
        // The custom layout replaces the standard content view, so every text, bar and icon below
        // is addressed by view id in this layout.
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.aa);
        notification.contentView.setTextViewText(R.id.iv, getTitle(context.getResources(), info));
        notification.contentView.setImageViewResource(R.id.ip, ico);
        Intent intent = new Intent(BrowserApp.getApplication(), FilesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(FilesActivity.tabIndexKey, 1);
        // Using the download id as the request code keeps one PendingIntent per download;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        PendingIntent open = PendingIntent.getActivity(context, (int) info.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Five views share the same open intent; later helpers may replace the iq and dj handlers
        // with broadcasts.
        notification.contentView.setOnClickPendingIntent(R.id.iq, open);
        notification.contentView.setOnClickPendingIntent(R.id.dj, open);
        notification.contentView.setOnClickPendingIntent(R.id.dm, open);
        notification.contentView.setOnClickPendingIntent(R.id.dl, open);
        notification.contentView.setOnClickPendingIntent(R.id.iv, open);

        setDismissIntent(notification, info);
        // Set to now on every build; onDownloadProgress replaces it with the stored value so the
        // time does not jump on each update.
        notification.when = System.currentTimeMillis();

        return notification;
    }

    /**
     * Returns the file name derived from filePath, or an empty string when none can be derived.
     */
    private static CharSequence getTitle(Resources r, DownloadItem info) {
        String title = DownloadDirectory.getFileName(info.filePath);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        return "";
    }


    /**
     * Writes the message for a failed download and returns it. Codes 1008 and 1006 also hide the
     * size text, while any other code returns early and leaves the size text that setQueuedState
     * wrote visible.
     */
    private String applyErrorState(Notification notification, int errorCode) {
        String errorText;
        switch (errorCode) {
            case 1008:
                errorText = context.getResources().getString(R.string.dl);
                setStatusText(notification, View.VISIBLE, errorText, R.color.el);
                break;

            case 1006:
                errorText = context.getResources().getString(R.string.dj);
                setStatusText(notification, View.VISIBLE, errorText, R.color.c2);
                break;

            default:
                errorText = context.getResources().getString(R.string.e1);
                setStatusText(notification, View.VISIBLE, errorText, R.color.c2);
                return errorText;
        }
        setSizeText(notification, View.GONE, "", R.color.el);
        return errorText;
    }

    /**
     * Writes the message for status 4 and returns it. Codes 1006, 12 and 13 hide the size text and
     * switch the icon to state 7. Any other code keeps the size text and moves the progress to the
     * dm bar.
     */
    private String applyStatusState(Notification notification, DownloadItem info,
                                    int errorCode) {
        String errorText;
        switch (errorCode) {
            case 1006:
                errorText = context.getResources().getString(R.string.dj);
                setStatusText(notification, View.VISIBLE, errorText, R.color.c2);
                break;

            case 12:
                errorText = context.getResources().getString(R.string.dm);
                setStatusText(notification, View.VISIBLE, errorText, R.color.c2);
                break;

            case 13:
                errorText = context.getResources().getString(R.string.dn);
                setStatusText(notification, View.VISIBLE, errorText, R.color.el);
                break;

            default:
                errorText = context.getResources().getString(R.string.dh);
                setStatusText(notification, View.VISIBLE, errorText, R.color.el);
                // Passing 8 selects the dm bar, replacing the dl bar that setProgressOnlyState
                // showed.
                setProgressState(notification, 8, (int) info.getProgressPercent(), false);
                return errorText;
        }
        setSizeText(notification, View.GONE, "", R.color.el);
        setIconState(notification, View.VISIBLE, 7);
        return errorText;
    }

    /**
     * Uses the same id mapping as notify, so the notification posted for this download is the one
     * removed.
     */
    public static void cancelNotification(long id) {
        nm.cancel(notificationId(id));
    }

    /**
     * Maps a state code to the fs image. For example, 7 gives ho; 2, 3, 6, 8 and 9 give hq; 10
     * gives hp and also shows di; anything else, such as 1 or 4, gives hr.
     */
    private void setIconState(Notification notification, int visibility, int state) {
        notification.contentView.setViewVisibility(R.id.fs, visibility);
        int ic;
        switch (state) {
            case 7:
                ic = R.drawable.ho;
                break;
            case 2:
            case 3:
            case 6:
            case 8:
            case 9:
                ic = R.drawable.hq;
                break;
            case 10:
                ic = R.drawable.hp;
                notification.contentView.setViewVisibility(R.id.di, View.VISIBLE);
                break;
            default:
                ic = R.drawable.hr;
        }
        notification.contentView.setImageViewResource(R.id.fs, ic);
    }

    // visibility picks the bar that is shown: 2 -> dk, 8 -> dm, 4 -> dl, anything else hides all
    private void setProgressState(Notification notification, int visibility,
                                  int progress, boolean indeterminate) {
        // All three bars get the same value, the same indeterminate flag and a max of 100; only
        // their visibility differs.
        notification.contentView.setProgressBar(R.id.dk, 100, progress, indeterminate);
        notification.contentView.setViewVisibility(R.id.dk,
                visibility == 2 ? View.VISIBLE : View.GONE);
        notification.contentView.setProgressBar(R.id.dm, 100, progress, indeterminate);
        notification.contentView.setViewVisibility(R.id.dm,
                visibility == 8 ? View.VISIBLE : View.GONE);
        notification.contentView.setProgressBar(R.id.dl, 100, progress, indeterminate);
        notification.contentView.setViewVisibility(R.id.dl,
                visibility == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the iu text, its visibility and its color from a color resource.
     */
    private void setStatusText(Notification notification, int visibility,
                               String statusText, int colorId) {
        notification.contentView.setTextViewText(R.id.iu, statusText);
        notification.contentView.setViewVisibility(R.id.iu, visibility);
        notification.contentView.setTextColor(R.id.iu, context.getResources().getColor(colorId));
    }

    /**
     * Completed look: the hp icon with di shown, all bars hidden (selector 1), the done text, and
     * the final size. The click handlers are switched to the same broadcast as di, and the
     * notification is made auto-cancel.
     */
    @SuppressLint("DefaultLocale")
    private void setCompletedState(Notification notification, long id, DownloadItem operatableDownload) {
        setIconState(notification, View.VISIBLE, 10);
        setProgressState(notification, 1, 100, true);

        int c = context.getResources().getColor(R.color.el);

        notification.contentView.setTextColor(R.id.iu, c);
        setStatusText(notification, View.VISIBLE, context.getString(R.string.dt), R.color.el);

        long size = operatableDownload.bytesDownloaded;
        try {
            // A negative totalBytes means the total is unknown. The readable file's length is used
            // then; for example, totalBytes −1 with a 2048-byte file shows formatSize(2048).
            // Otherwise bytesDownloaded is kept.
            if (operatableDownload.totalBytes < 0) {
                if (!TextUtils.isEmpty(operatableDownload.filePath)) {
                    File file = new File(operatableDownload.filePath);
                    if (file.exists() && file.canRead()) {
                        size = file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setSizeText(notification, View.VISIBLE, DownloadUtils.formatSize(operatableDownload.totalBytes >= 0 ? operatableDownload.totalBytes : size), R.color.el);
        // With no path or no file on disk, the method returns before the broadcast handlers and
        // FLAG_AUTO_CANCEL are set, so the FilesActivity intents from buildNotification stay.
        if (operatableDownload.filePath == null) {
            return;
        } else {
            File file = new File(operatableDownload.filePath);
            if (!file.exists()) {
                return;
            }
            // For an .apk, tapping the body opens it as a package through a content URI; the file
            // must lie under a path configured for that provider authority.
            if (operatableDownload.filePath.toLowerCase().endsWith(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(context, "com.lucy.videodownloaderforfacebook.fileprovider", file),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.contentIntent = PendingIntent.getActivity(context,
                        (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        }

        // Same action, extra and request code as setDismissIntent, so both resolve to one
        // PendingIntent for this download.
        Intent intent = new Intent();
        intent.setAction("lucy.view.videodownloader.intent.action.download_nofity_onclick");
        intent.setPackage(context.getPackageName());
        intent.putExtra("download_notification_status_key_id", (int) operatableDownload.id);
        PendingIntent open = PendingIntent.getBroadcast(context, (int) operatableDownload.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notification.contentView.setOnClickPendingIntent(R.id.iq, open);
        notification.contentView.setOnClickPendingIntent(R.id.dj, open);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }

    /**
     * Wires the di view to a broadcast carrying the download id as an int extra.
     */
    private void setDismissIntent(Notification notification, DownloadItem operatableDownload) {
        Intent intent = new Intent();
        intent.setAction("lucy.view.videodownloader.intent.action.download_nofity_onclick");
        intent.setPackage(context.getPackageName());
        intent.putExtra("download_notification_status_key_id", (int) operatableDownload.id);
        PendingIntent dismiss = PendingIntent.getBroadcast(context, (int) operatableDownload.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentView.setOnClickPendingIntent(R.id.di, dismiss);
    }

    /**
     * Shows the running state: ETA as the status text, speed as the size text, and progress on the
     * dk bar.
     */
    private void setDownloadingState(Notification notification, DownloadItem filtered,
                                     long speed) {
        // The ETA uses the smoothed speed. INVISIBLE, not GONE, keeps the text's space when the
        // download is not running.
        setStatusText(notification, filtered.isRunning() ? View.VISIBLE : View.INVISIBLE,
                DownloadUtils.formatEta(filtered.totalBytes - filtered.bytesDownloaded, averageSpeed(speed)), R.color.el);
        setSizeText(notification, View.VISIBLE, formatSpeed(speed), R.color.el);
        // Not running makes the bar indeterminate.
        setProgressState(notification, 2, (int) filtered.getProgressPercent(), !filtered.isRunning());
        // FLAG_NO_CLEAR stops the notification from being removed by a clear-all while it is
        // downloading.
        notification.flags |= Notification.FLAG_NO_CLEAR;
    }

    /**
     * Offsets the id so notification ids start at 4096. For example, download 5 gives 4101. The
     * int cast keeps only the low 32 bits of large ids.
     */
    private static int notificationId(long id) {
        return (int) id + 4096;
    }

    /**
     * Same as setStatusText but for the it view, which shows size, speed or progress.
     */
    private void setSizeText(Notification notification, int visibility,
                             String remainingText, int colorId) {
        notification.contentView.setTextViewText(R.id.it, remainingText);
        notification.contentView.setViewVisibility(R.id.it, visibility);
        notification.contentView.setTextColor(R.id.it, context.getResources().getColor(colorId));
    }


    /**
     * Used for status 4: icon state 1 falls to the default hr image, and the progress goes on the
     * dl bar.
     */
    private void setProgressOnlyState(Notification notification, DownloadItem filtered) {
        setIconState(notification, View.VISIBLE, 1);
        setSizeText(notification, View.VISIBLE, DownloadUtils.formatProgress(filtered.totalBytes, filtered.bytesDownloaded), R.color.el);
        setProgressState(notification, 4, (int) filtered.getProgressPercent(), false);
    }

    /**
     * Picks a unit by threshold. For example, 999 gives "999B/s", 1500 gives "1KB/s", 1024000
     * gives "1.0MB/s", and 1048576000 gives "0.98GB/s". Formatting uses the default locale, so the
     * decimal mark can vary.
     */
    @SuppressLint("DefaultLocale")
    private static String formatSpeed(long speedBps) {
        if (speedBps < 1000) {
            return speedBps + "B/s";
        } else if (speedBps < 1024000) {
            return String.format("%.0fKB/s", (double) speedBps / 1024);
        } else if (speedBps < 1048576000) {
            return String.format("%.1fMB/s", (double) speedBps / (1024 * 1024));
        } else {
            return String.format("%.2fGB/s", (double) speedBps / (1024 * 1024 * 1024));
        }
    }

    /**
     * Intentionally empty; it leaves the base notification unchanged.
     */
    private void setNoopState(Notification notification, DownloadItem filtered) {
    }

    /**
     * Used for status 16 before applyErrorState: the ho icon, a progress text and the dl bar.
     */
    private void setQueuedState(Notification notification, DownloadItem filtered) {
        setIconState(notification, View.VISIBLE, 7);
        setSizeText(notification, View.VISIBLE, DownloadUtils.formatProgress(filtered.totalBytes, filtered.bytesDownloaded), R.color.el);
        setProgressState(notification, 4, (int) filtered.getProgressPercent(), false);
    }

    /**
     * Moving average over up to five readings. For example, with samples [100,200,300,400,500], a
     * new 600 drops 100 and gives 2000/5 = 400. A non-positive average falls back to the current
     * reading.
     */
    private synchronized long averageSpeed(long currentSpeed) {
        // Removing before adding caps the list at five entries.
        if (speedSamples.size() > 4) {
            speedSamples.removeFirst();
        }

        speedSamples.add(currentSpeed);
        long sum = 0;
        for (long speed : speedSamples) sum += speed;

        sum /= speedSamples.size();

        if (sum <= 0) {
            return currentSpeed;
        }

        return sum;
    }


    /**
     * Status 1 look: the hq icon, a fixed string resource as the status, and the progress text.
     */
    private void setStartingState(Notification notification, DownloadItem filtered) {
        setIconState(notification, View.VISIBLE, 2);
        setStatusText(notification, View.VISIBLE, context.getString(2131689635), R.color.el);
        setSizeText(notification, View.VISIBLE, DownloadUtils.formatProgress(filtered.totalBytes, 0L), R.color.el);
        notification.contentView.setTextViewText(R.id.it,
                DownloadUtils.formatProgress(filtered.totalBytes, filtered.bytesDownloaded));
        // View.GONE equals 8, so this selects the dm bar, shown indeterminate at 0.
        setProgressState(notification, View.GONE, 0, true);
    }

    /**
     * Redraws one download for a status change. Status 8 takes the completed path; 1, 2, 16 and 4
     * take their own helpers; any other status returns without posting.
     */
    @Override
    public void onDownloadStatusChanged(final long downloadId, int status, int errorCode) {
        final DownloadItem operatableDownload = DownloadMonitor.getInstance().getDownload(downloadId);
        if (operatableDownload == null) {
            return;
        }
        Notification notification = buildNotification(operatableDownload);
        setNoopState(notification, operatableDownload);
        // Clearing here makes the ETA average restart after each status change, under the same
        // lock as averageSpeed.
        synchronized (this) {
            speedSamples.clear();
        }
        // With the preference on, the completed look is posted; completed notifications skip
        // setNotDoneIntent.
        if (status == 8) {
            // The settings' completion notice: when it is off, the download's notification goes.
            if (!BrowserApp.getApplication().getPreferences().isCompleteNotification()) {
                nm.cancel(notificationId(downloadId));
                return;
            }
            setCompletedState(notification, downloadId, operatableDownload);
        } else {
            if (status == 1) {
                setStartingState(notification, operatableDownload);
            } else if (status == 2) {
                setProgressState(notification, 2, (int) operatableDownload.getProgressPercent(), false);
                long when = notification.when;
                // Reason 3 gets state 4 and the di string with the size visible; any other reason
                // shows the dk string and hides the size.
                if (operatableDownload.reason != 3) {
                    setIconState(notification, View.VISIBLE, 2);
                    setStatusText(notification, View.VISIBLE, context.getString(R.string.dk), R.color.el);
                    setSizeText(notification, View.GONE, DownloadUtils.formatProgress(operatableDownload.totalBytes, operatableDownload.bytesDownloaded), R.color.el);
                } else {
                    setIconState(notification, View.VISIBLE, 4);
                    setStatusText(notification, View.VISIBLE, context.getString(R.string.di), R.color.el);
                    setSizeText(notification, View.VISIBLE, DownloadUtils.formatProgress(operatableDownload.totalBytes, operatableDownload.bytesDownloaded), R.color.el);
                }
                // Overwrites any earlier timestamp, so the next progress posts use this status
                // change's time.
                notificationWhenByKey.put(Long.toString(downloadId), when);
            } else if (status == 16) {
                setQueuedState(notification, operatableDownload);
                applyErrorState(notification, errorCode);
            } else if (status == 4) {
                setProgressOnlyState(notification, operatableDownload);
                applyStatusState(notification, operatableDownload, errorCode);
            } else {
                // The notification built above is discarded, and any posted one is left as it was.
                return;
            }

            // Replaces the iq and dj handlers from buildNotification with the not-done broadcast.
            setNotDoneIntent(notification, operatableDownload);
        }
        nm.notify(notificationId(operatableDownload.id), notification);
    }

    /**
     * Broadcasts a not-done click for this download's request code; failures while building it are
     * ignored and leave the earlier handlers in place.
     */
    private void setNotDoneIntent(Notification notification, DownloadItem operatableDownload) {
        try {
            Intent clickIntent = new Intent();
            clickIntent.setAction("lucy.view.videodownloader.intent.action.download_nofity_not_done_onclick");
            clickIntent.setPackage(context.getPackageName());
            PendingIntent open = PendingIntent.getBroadcast(context, (int) operatableDownload.id, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notification.contentView.setOnClickPendingIntent(R.id.iq, open);
            notification.contentView.setOnClickPendingIntent(R.id.dj, open);
        } catch (Exception e) {
        }
    }

    /**
     * Redraws a running download from the progress values. The last argument, speed, feeds both
     * the speed text and the ETA.
     */
    @Override
    public void onDownloadProgress(final long downloadId, final long totalBytesSoFar, long currentSpeed, final long total, final long bytesSinceLastUpload, long speed) {
        final String key = Long.toString(downloadId);
        DownloadItem operatableDownload = DownloadMonitor.getInstance().getDownload(downloadId);
        if (operatableDownload == null) {
            return;
        }
        Notification notification = buildNotification(operatableDownload);
        // Writes the reported counts into the shared DownloadItem, so later status redraws see
        // them too.
        operatableDownload.bytesDownloaded = totalBytesSoFar;
        operatableDownload.totalBytes = total;
        setDownloadingState(notification, operatableDownload, speed);
        // The first progress post stores its time; later ones reuse it, keeping the notification's
        // time fixed.
        if (notificationWhenByKey.containsKey(key)) {
            notification.when = notificationWhenByKey.get(key);
        } else {
            long when = notification.when;
            notificationWhenByKey.put(Long.toString(downloadId), when);
        }
        nm.notify(notificationId(operatableDownload.id), notification);
    }

    /**
     * Stores the list in the static field.
     */
    @Override
    public void setDownloadList(ArrayList<DownloadItem> downloads) {
        DownloadNotifier.downloads = downloads;

    }

    @Override
    public DownloadInfo getDownloadStatus(long id) {
        return null;
    }

    /**
     * Forwards to onDownloadStatusChanged, with the item's reason used as the error code.
     */
    @Override
    public void onDownloadUpdated(boolean isFinished, long downloadId, DownloadItem downloadInfo) {
        if (downloadInfo == null) {
            return;
        }

        onDownloadStatusChanged(downloadId, downloadInfo.status, downloadInfo.reason);
    }

    /**
     * For each id, cancels its notification and forgets its stored timestamp; an empty array does
     * nothing.
     */
    @Override
    public void onDownloadsRemoved(boolean isFinished, long[] downloadIds) {
        for (long downloadId : downloadIds) {
            nm.cancel(notificationId(downloadId));
            final String key = Long.toString(downloadId);
            if (notificationWhenByKey.containsKey(key))
                notificationWhenByKey.remove(key);
        }

    }

}
