package lucy.downloader.download.listener;

/**
 * Receives the continuing state of a download (DownloadThread) or its status.
 */
public interface ProgressListener {
    /**
     * DispatcherListener extends this, so every dispatcher listener also receives setStatus.
     */
    void setStatus(long id, int status);
}
