/*
 * Handles the full download list from refreshList: it first gives the list to the listener, then
 * lets restartList restart or mark each item.
 */
package lucy.downloader.download;

import java.util.ArrayList;

import lucy.downloader.download.engine.ListCallback;

class LoadCallback implements ListCallback {
    final DownloadDispatcher manager;

    LoadCallback(final DownloadDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(final ArrayList<DownloadItem> list) {
        this.manager.setDownloads(list);
        this.manager.restartList(list);
    }
}
