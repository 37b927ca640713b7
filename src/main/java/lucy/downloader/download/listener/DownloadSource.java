package lucy.downloader.download.listener;

/**
 * Where a DownloadInfo reports a new status.
 */
public interface DownloadSource {
    /**
     * One call per status change, keyed by the download's id.
     */
    void updateStatus(long id, int status);
}
