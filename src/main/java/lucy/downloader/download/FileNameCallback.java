/*
 * Stores a name entered for one download: for button 0 and non-empty text it writes the text to
 * the adapter's preferences, keyed by the item id as a string, then redraws the list.
 */
package lucy.downloader.download;

import lucy.downloader.dialog.DialogCallback;

class FileNameCallback extends DialogCallback {
    final DownloadingAdapter adapter;
    final DownloadItem item;

    FileNameCallback(DownloadingAdapter adapter, DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onResult(final int which, String value) {
        if (which == 0 && value != null && value.length() != 0) {
            if (adapter.prefs != null) {
                adapter.prefs.edit().putString(String.valueOf(item.id), value).apply();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
