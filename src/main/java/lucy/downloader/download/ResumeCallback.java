/*
 * Receives the full download list for resumeByNames and passes it with the names to
 * resumeFiltered, which restarts status-4 items with reason 12 or 13.
 */
package lucy.downloader.download;

import java.util.ArrayList;
import java.util.List;

import lucy.downloader.download.engine.ListCallback;

class ResumeCallback implements ListCallback {
    final DownloadDispatcher manager;
    final List names;

    ResumeCallback(final DownloadDispatcher manager, final List names) {
        this.manager = manager;
        this.names = names;
    }

    @Override
    public void onResult(final ArrayList<DownloadItem> list) {
        this.manager.resumeFiltered(list, this.names);
    }
}
