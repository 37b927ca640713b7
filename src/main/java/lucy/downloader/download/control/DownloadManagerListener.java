package lucy.downloader.download.control;

/**
 * Network-driven control of all downloads.
 */
public interface DownloadManagerListener {
    void showError();

    void pauseAll();

    void resumeAll();

    void reloadAll();

    void onEmpty();
}
