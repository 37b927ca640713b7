package lucy.downloader.download;

import java.net.URL;

/**
 * The working state of one DownloadThread run, copied from its DownloadInfo at the start.
 */
class DownloadState {
    /**
     * Stays 0 until a task's first answer sets how the download continues.
     */
    int continuingState;
    int threadCount;
    int method;
    String filePath;
    String partialPath;
    String mimeType;
    String uri;
    String contentDisposition;
    String etag;
    URL url;
    long currentBytes;
    long boostBytes;
    long totalBytes;
    long speed;
    long boostSpeed;
    long lastSavedBytes;
    long lastSavedTime;
    long lastSpeedTime;
    long lastSpeedBytes;
    long lastSpeedBoost;
    long lastReportedBytes;
    long lastReportedTime;

    DownloadState(DownloadInfo info) {
        uri = info.url;
        // A set destination takes precedence over the info's file path.
        filePath = info.destination != null ? info.destination : info.filePath;
        partialPath = info.tempFileName;
        mimeType = info.mimeType;
        etag = info.etag;
        currentBytes = info.bytesDownloaded;
        boostBytes = info.boostBytes;
        totalBytes = info.totalSize;
        // Every save, speed and report marker starts at the resumed count, so the first deltas
        // measure only bytes fetched in this run.
        lastSavedBytes = currentBytes;
        lastSpeedBytes = currentBytes;
        lastSpeedBoost = boostBytes;
        lastReportedBytes = currentBytes;
        // Like the HLS settings: three connections when the manager reports Wi-Fi only, else one.
        threadCount = DownloadMonitor.getInstance().isWifiOnly() ? 3 : 1;
    }
}
