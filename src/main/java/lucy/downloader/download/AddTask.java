/*
 * Runnable that carries a download id, its info and option flags, and when run hands them to
 * DownloadDispatcher.putDownload with notification turned off.
 */
package lucy.downloader.download;

class AddTask implements Runnable {
    final long id;
    final DownloadDispatcher manager;
    final DownloadInfo info;
    final boolean[] options;

    AddTask(final DownloadDispatcher manager, final long id, final DownloadInfo info, final boolean[] options) {
        this.manager = manager;
        this.id = id;
        this.info = info;
        this.options = options;
    }

    @Override
    public void run() {
        this.manager.putDownload(this.id, this.info, false, this.options);
    }
}
