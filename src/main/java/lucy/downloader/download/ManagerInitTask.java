/*
 * Posted by init; runs refreshList so saved downloads are loaded and restarted.
 */
package lucy.downloader.download;

class ManagerInitTask implements Runnable {
    final DownloadDispatcher manager;

    ManagerInitTask(final DownloadDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.refreshList();
    }
}
