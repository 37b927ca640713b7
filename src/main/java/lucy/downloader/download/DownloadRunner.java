package lucy.downloader.download;

/**
 * The loop a DownloadWorkerThread runs.
 */
interface DownloadRunner {
    /**
     * Package-private, so only classes in this package can implement or call it.
     */
    void runLoop();
}
