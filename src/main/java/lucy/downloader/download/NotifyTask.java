/*
 * Last step of putDownload, run on the dispatcher's thread. It updates the info with the current
 * time and options, stores it in the downloads map under its id, and reports it to the listener
 * when asked.
 */
package lucy.downloader.download;

class NotifyTask implements Runnable {
    final DownloadInfo info;
    final DownloadDispatcher manager;
    final boolean[] options;
    final long id;
    final boolean notifyChange;
    
    NotifyTask(final DownloadDispatcher manager, final DownloadInfo info, final boolean[] options, final long id, final boolean notifyChange) {
        this.manager = manager;
        this.info = info;
        this.options = options;
        this.id = id;
        this.notifyChange = notifyChange;
    }
    
    @Override
    public void run() {
        this.manager.ensureMainThread();
        this.info.update(Clock.now(), this.options);
        this.manager.downloads.put(this.id, this.info);
        if (this.notifyChange) {
            // isNew is true for every id except -1.
            this.manager.addDownload(this.id != -1L, this.id, this.info.toInfo());
        }
    }
}
