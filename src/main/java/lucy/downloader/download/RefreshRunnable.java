/*
 * Calls the adapter's indexItems and then notifyDataSetChanged, so the redraw follows the reindex.
 */
package lucy.downloader.download;

class RefreshRunnable implements Runnable {
    final DownloadingAdapter adapter;


    RefreshRunnable(DownloadingAdapter downloadingAdapter) {
        this.adapter = downloadingAdapter;
    }

    @Override
    public void run() {
        adapter.indexItems();
        adapter.notifyDataSetChanged();
    }
}
