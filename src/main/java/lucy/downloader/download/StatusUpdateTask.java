package lucy.downloader.download;

class StatusUpdateTask implements Runnable {
    final DownloadMonitor manager;
    final long id;
    final int status;

    StatusUpdateTask(DownloadMonitor manager, long id, int status) {
        this.manager = manager;
        this.id = id;
        this.status = status;
    }

    /**
     * The status change is silent: it updates the entry but notifies no listener, and unknown ids
     * are ignored. The value is the worker's continuing state, so it goes to flags and leaves the
     * category in status, which the list and the notifier read.
     */
    @Override
    public void run() {
        DownloadItem download = manager.downloads.get(id);
        if (download != null) {
            download.flags = status;
        }
    }
}
