/*
 * Receives the full download list for pauseByNames and passes it, with the name filter, to
 * pauseFiltered, which stops status-2 items and restarts some status-4 items.
 */
package lucy.downloader.download;

import java.util.ArrayList;
import java.util.List;

import lucy.downloader.download.engine.ListCallback;

class ReloadCallback implements ListCallback {
    final DownloadDispatcher manager;
    final List names;

    ReloadCallback(final DownloadDispatcher manager, final List names) {
        this.manager = manager;
        this.names = names;
    }

    @Override
    public void onResult(final ArrayList<DownloadItem> list) {
        this.manager.pauseFiltered(list, this.names);
    }
}
