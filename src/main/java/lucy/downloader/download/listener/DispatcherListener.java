/*
 * Declares the calls a dispatcher makes upward: status changes by category and reason, size and
 * speed updates, list replacement, additions, removals and a lookup of a download's info.
 * setStatus is inherited from ProgressListener.
 */
package lucy.downloader.download.listener;

import java.util.ArrayList;

import lucy.downloader.download.DownloadInfo;
import lucy.downloader.download.DownloadItem;

/**
 * Callbacks from the DownloadDispatcher to the manager above it.
 */
public interface DispatcherListener extends ProgressListener {
    void updateProgress(long id, int category, int reason);

    void updateSize(long id, long currentBytes, long boostBytes, long totalBytes, long boostSpeed, long speed);

    void setDownloads(ArrayList<DownloadItem> list);

    void addDownload(boolean isNew, long id, DownloadItem download);

    void removeDownloads(boolean deleteFiles, long[] ids);

    DownloadInfo getDownloadInfo(long id);

    void refreshAll();
}
