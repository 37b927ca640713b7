/*
 * Bridges an RxJava stream of download events to the list fragment, handing each event unchanged
 * to handleEvent.
 */
package lucy.downloader.download;

import lucy.downloader.cache.entry.DownloadEvent;

class DownloadEventConsumer implements io.reactivex.functions.Consumer<DownloadEvent> {
    final DownloadingListFragment fragment;

    DownloadEventConsumer(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(DownloadEvent event) {
        fragment.handleEvent(event);
    }
}
