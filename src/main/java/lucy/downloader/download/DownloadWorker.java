package lucy.downloader.download;

/**
 * A download job run by the Clock: DownloadThread for plain HTTP, DirectDownloadTask for HLS.
 */
public interface DownloadWorker extends Runnable {
    /**
     * Queries beside run(); each implementation answers for its own job.
     */
    boolean isAlive();

    boolean isResumable();
}
