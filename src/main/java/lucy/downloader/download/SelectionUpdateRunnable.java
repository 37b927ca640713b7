/*
 * Maps the paths in a download event's tags to ids through the adapter and deletes those
 * downloads, passing false as deleteFiles' second argument.
 */
package lucy.downloader.download;

import lucy.downloader.cache.entry.DownloadEvent;

class SelectionUpdateRunnable implements Runnable {
    final DownloadingListFragment fragment;
    final DownloadEvent event;

    SelectionUpdateRunnable(DownloadingListFragment fragment, DownloadEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        long[] ids = fragment.adapter.idsForPaths(event.tags);
        DownloadMonitor.getInstance().deleteFiles(ids, false);
    }
}
