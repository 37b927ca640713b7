/*
 * Acts on a delete confirmation: only button 0 deletes the downloads with the stored ids, passing
 * true to deleteFiles; other buttons and the checked items are ignored.
 */
package lucy.downloader.download;

import lucy.downloader.dialog.DialogCallback;

class DeleteConfirmCallback extends DialogCallback {
    final DownloadingAdapter adapter;
    final long[] ids;

    DeleteConfirmCallback(DownloadingAdapter adapter, long[] umID) {
        this.adapter = adapter;
        this.ids = umID;
    }

    @Override
    public void onResult(final int which, boolean[] checkedItems) {
        if (which == 0) {
            DownloadMonitor.getInstance().deleteFiles(ids, true);
        }
    }
}
