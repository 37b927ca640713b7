/*
 * Handles the list from loadAll by passing it straight to the listener; unlike LoadCallback, it
 * restarts nothing.
 */
package lucy.downloader.download;

import java.util.ArrayList;

import lucy.downloader.download.engine.ListCallback;

class ReadyListCallback implements ListCallback {
    final DownloadDispatcher manager;
    
    ReadyListCallback(final DownloadDispatcher manager) {
        this.manager = manager;
    }
    
    @Override
    public void onResult(final ArrayList<DownloadItem> list) {
        this.manager.ensureMainThread();
        this.manager.setDownloads(list);
    }
}
