/*
 * Handles a tap on one download row: in edit mode it toggles that item's selection by id;
 * otherwise an item with status 8 opens in the media viewer.
 */
package lucy.downloader.download;

import android.app.Activity;
import android.view.View;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.view.MediaOpener;

class DownloadItemClickListener implements View.OnClickListener {
    final DownloadingAdapter adapter;
    final DownloadItem item;

    DownloadItemClickListener(DownloadingAdapter adapter, DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editMode) {
            adapter.onSelectionChanged(item.id);
        } else {
            // Other statuses ignore the tap; after opening, the host activity is finished, so
            // context must be an Activity.
            if (item.status == 8) {
                MediaOpener.open(adapter.context, item);
                Analytics.getInstance().logEvent("downloads_video_click");
                ((Activity) adapter.context).finish();
            }
        }
    }
}
