/*
 * Runnable queued by scheduleResumeByNames that calls resumeByNames; a null names list lets every
 * matching download resume.
 */
package lucy.downloader.download;

import java.util.List;

class ResumeNamesTask implements Runnable {
    final List names;
    final DownloadDispatcher manager;

    ResumeNamesTask(final DownloadDispatcher manager, final List names) {
        this.manager = manager;
        this.names = names;
    }

    @Override
    public void run() {
        this.manager.resumeByNames(this.names);
    }
}
