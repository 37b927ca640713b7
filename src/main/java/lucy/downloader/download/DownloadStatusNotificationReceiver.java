/*
 * Turns taps on download notifications into download actions. onReceive collapses the status bar,
 * then either passes the download id from the extras to handleNotificationClick or opens
 * FilesActivity on tab 1. handleNotificationClick fetches the item from the DownloadMonitor
 * singleton and picks an action by status code and reason: reload it, start it, open its file,
 * retry it, or restart it from an alternate URL. hasStorageAccess and NetworkUtils gate those
 * paths. handleDownloadTap and handleRetry each choose between two actions by Wi-Fi state or a
 * UrlFilter match.
 */
package lucy.downloader.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.io.File;

import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.download.control.UrlFilter;
import lucy.downloader.download.notification.DownloadNotifier;
import lucy.downloader.utils.NetworkUtils;
import lucy.downloader.view.MediaOpener;

public class DownloadStatusNotificationReceiver extends BroadcastReceiver {
    /**
     * True if the file's parent folder, or failing that the preferred download folder, is
     * writable. An empty filePath returns false with no message. Every other failure, thrown
     * exceptions included, shows the storage error before returning false.
     */
    private boolean hasStorageAccess(Context context, DownloadItem downloadInfo) {
        if (TextUtils.isEmpty(downloadInfo.filePath)) {
            return false;
        }
        String parent = new File(downloadInfo.filePath).getParent();
        try {
            if (DownloadDirectory.canWriteTo(parent, null, true)) {
                return true;
            }
            String downloadPath = BrowserApp.getApplication().getPreferences().getDownloadPath();
            if (downloadPath != null && DownloadDirectory.canWriteTo(downloadPath, null, true)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadActions.showStorageError();
        return false;
    }

    /**
     * Listens for the three notification actions onReceive handles.
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("lucy.view.videodownloader.intent.action.download_nofity_onclick");
        intentFilter.addAction("lucy.view.videodownloader.intent.action.open_download_activity");
        intentFilter.addAction("lucy.view.videodownloader.intent.action.download_nofity_not_done_onclick");
        context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public void handleNotificationClick(Context context, long downloadId) {
        DownloadItem itemById = DownloadMonitor.getInstance().getDownload(downloadId);
        // Unknown ids are ignored.
        if (itemById == null) {
            return;
        }
        // Read once up front and used only by statuses 1 and 2.
        boolean finished = DownloadMonitor.getInstance().isFinished(downloadId);
        switch (itemById.status) {
            case 1:
                // Status 1 is reloaded only when the monitor reports it finished; otherwise the
                // tap does nothing.
                if (finished) {
                    DownloadMonitor.getInstance().reloadDownload(itemById.id);
                }
                return;
            // Reason 3 is exempt from the reload that other reasons get.
            case 2:
                if (itemById.reason != 3 && finished) {
                    DownloadMonitor.getInstance().reloadDownload(itemById.id);
                }
                return;
            case 4:
                // These three reasons reload before storage or network are checked, so they never
                // resume.
                if (itemById.reason == 12 || itemById.reason == 11 || itemById.reason == 13) {
                    DownloadMonitor.getInstance().reloadDownload(itemById.id);
                    return;
                }
                // A storage failure stops here. After that, an offline device goes straight to the
                // monitor's startDownload, and an online one breaks out to handleDownloadTap.
                if (!hasStorageAccess(context, itemById)) {
                    return;
                }
                if (!NetworkUtils.INSTANCE.isOnline(context)) {
                    DownloadMonitor.getInstance().startDownload(itemById.id);
                    return;
                }
                break;
            case 8:
                DownloadNotifier.cancelNotification(downloadId);
                DownloadUtils.collapseStatusBar(context);
                MediaOpener.openWithPrompt(context, true, itemById);
                return;
            case 16:
                // Status 16 checks storage before any reason, so a storage failure stops every
                // reason here.
                if (!hasStorageAccess(context, itemById)) {
                    return;
                }
                // Reason 1008 is settled before the shared offline check below: offline it retries
                // through DownloadActions.retry, and online through handleRetry.
                if (itemById.reason == 1008) {
                    if (!NetworkUtils.INSTANCE.isOnline(context)) {
                        DownloadActions.retry(itemById);
                    } else {
                        handleRetry(itemById);
                    }
                    return;
                }
                if (!NetworkUtils.INSTANCE.isOnline(context)) {
                    DownloadMonitor.getInstance().startDownload(itemById.id);
                    return;
                }
                // Reason 1003 with an empty alternateUrl falls through; since it is not 1001, it
                // breaks to handleDownloadTap, as do all other reasons when online.
                if (itemById.reason == 1003) {
                    String alternateUrl = itemById.alternateUrl;
                    if (!TextUtils.isEmpty(alternateUrl)) {
                        DownloadActions.startDownload(itemById, alternateUrl);
                        return;
                    }
                }
                if (itemById.reason == 1001) {
                    handleRetry(itemById);
                    return;
                }
                break;
            // Statuses other than 1, 2, 4, 8 and 16 do nothing.
            default:
                return;
        }
        // Reached only from status 4 or 16, after the storage and online checks pass.
        handleDownloadTap(itemById);
    }

    /**
     * Wi-Fi or a URL matching UrlFilter lets the download toggle directly; otherwise the
     * two-argument retry runs with the FacebookActivity instance.
     */
    public void handleDownloadTap(DownloadItem downloadInfo) {
        BrowserApp app = BrowserApp.getApplication();
        boolean isWifiConnected = NetworkUtils.INSTANCE.isWifiConnected(app);
        if (isWifiConnected || UrlFilter.getInstance().matches(downloadInfo.url)) {
            toggleDownload(downloadInfo);
        } else {
            DownloadActions.retry(downloadInfo, FacebookActivity.getInstance());
        }
    }

    public void toggleDownload(DownloadItem downloadInfo) {
        // A download the monitor reports as finished is started again by id; any other goes
        // through DownloadActions.startDownload with the whole item.
        boolean isFinished = DownloadMonitor.getInstance().isFinished(downloadInfo.id);
        if (isFinished) {
            DownloadMonitor.getInstance().startDownload(downloadInfo.id);
        } else {
            DownloadActions.startDownload(downloadInfo);
        }
    }

    /**
     * Same Wi-Fi or UrlFilter test as handleDownloadTap, choosing between retry and
     * retryOnCellular.
     */
    public void handleRetry(DownloadItem downloadInfo) {
        BrowserApp app = BrowserApp.getApplication();
        boolean isWifiConnected = NetworkUtils.INSTANCE.isWifiConnected(app);
        if (isWifiConnected || UrlFilter.getInstance().matches(downloadInfo.url)) {
            DownloadActions.retry(downloadInfo);
        } else {
            DownloadActions.retryOnCellular(downloadInfo);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs for every intent, including actions this receiver does not recognize.
        DownloadUtils.collapseStatusBar(context);
        if ("lucy.view.videodownloader.intent.action.download_nofity_onclick".equals(intent.getAction())) {
            if (intent.hasExtra("download_notification_status_key_id")) {
                // The id travels as an int with -1 as the missing-value default. A missing extra
                // or a -1 does nothing, and any other value is widened to long.
                int intExtra = intent.getIntExtra("download_notification_status_key_id", -1);
                if (intExtra != -1) {
                    handleNotificationClick(context, (long) intExtra);
                }
            }
        } else if ("lucy.view.videodownloader.intent.action.open_download_activity".equals(intent.getAction())) {
            Intent filesIntent = new Intent(context, FilesActivity.class);
            // REORDER_TO_FRONT brings an existing FilesActivity forward instead of stacking a new
            // one; a receiver needs NEW_TASK to start it.
            filesIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            filesIntent.putExtra(FilesActivity.tabIndexKey, 1);
            try {
                context.startActivity(filesIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("lucy.view.videodownloader.intent.action.download_nofity_not_done_onclick".equals(intent.getAction())) {
            // Same target, tab and flags as the open_download_activity branch; start failures are
            // only logged.
            Intent filesIntent = new Intent(context, FilesActivity.class);
            filesIntent.putExtra(FilesActivity.tabIndexKey, 1);
            filesIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(filesIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
