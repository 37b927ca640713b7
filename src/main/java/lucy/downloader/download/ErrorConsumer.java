/*
 * RxJava error consumer for the list fragment that discards every throwable without logging or
 * reacting.
 */
package lucy.downloader.download;

class ErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final DownloadingListFragment fragment;

    ErrorConsumer(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
