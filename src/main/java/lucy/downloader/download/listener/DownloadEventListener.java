/*
 * Carries the same events under listener names: status changes, progress with current and boost
 * bytes and speeds, added or updated rows, removals with an option to delete files, full list
 * replacement and a lookup of a download's info.
 */
package lucy.downloader.download.listener;

import java.util.ArrayList;

import lucy.downloader.download.DownloadInfo;
import lucy.downloader.download.DownloadItem;

/**
 * Listener registered with DownloadMonitor for download list, status and progress events.
 */
public interface DownloadEventListener {
    void onDownloadStatusChanged(long id, int category, int reason);

    void onDownloadProgress(long id, long currentBytes, long boostBytes, long totalBytes, long boostSpeed, long speed);

    void onDownloadUpdated(boolean isNew, long id, DownloadItem download);

    void onDownloadsRemoved(boolean deleteFiles, long[] ids);

    void setDownloadList(ArrayList<DownloadItem> list);

    DownloadInfo getDownloadStatus(long id);
}
