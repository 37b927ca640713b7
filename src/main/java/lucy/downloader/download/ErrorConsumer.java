package lucy.downloader.download;

/**
 * Error handler for the event stream; errors are dropped silently.
 */
class ErrorConsumer implements d.a.d.d_2<Throwable> {
    final DownloadingListFragment fragment;

    ErrorConsumer(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Throwable throwable) {
    }
}
