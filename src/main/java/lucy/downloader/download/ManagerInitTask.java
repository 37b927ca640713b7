package lucy.downloader.download;

/**
 * Loads the download list once, right after init.
 */
class ManagerInitTask implements Runnable {
    final DownloadManager3 manager;

    ManagerInitTask(final DownloadManager3 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.refreshList();
    }
}
