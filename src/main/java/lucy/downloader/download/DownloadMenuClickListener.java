/*
 * Handles the overflow menu of one download row: each menu id starts an action on the item through
 * the adapter or a helper (open, show a dialog, share the file, show details, copy the URL,
 * confirm deletion) and records an analytics event for it.
 */
package lucy.downloader.download;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.dialog.DialogHelper;
import lucy.downloader.utils.ShareHelper;
import lucy.downloader.view.MediaOpener;

class DownloadMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadingAdapter adapter;
    final DownloadItem item;

    DownloadMenuClickListener(DownloadingAdapter adapter, DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        // Stays null for unknown ids and for copy-link, which logs its own event inside the try so
        // it is recorded only when copying succeeds.
        String eventName = null;

        switch (menuItem.getItemId()) {
            case R.id.j8:
                MediaOpener.open(adapter.context, item);
                eventName = "downloads_more_play_click";
                break;

            case R.id.jw:
                DialogHelper.showCustomDialog(adapter.context, R.layout.cr, item);
                eventName = "downloads_more_repost_click";
                break;

            case R.id.kt:
                ShareHelper.instance.shareFile(adapter.context, item.filePath, null);
                eventName = "downloads_more_share_click";
                break;

            case R.id.jq:
                adapter.showDetails(item);
                eventName = "downloads_more_rename_click";
                break;

            case R.id.cq:
                // Any failure getting the clipboard, setting the text or showing the toast is
                // swallowed, and the event is then skipped.
                try {
                    ClipboardManager clipboard = (ClipboardManager) lucy.downloader.BrowserApp.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(item.url);
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.fi), Toast.LENGTH_LONG).show();
                    Analytics.getInstance().logEvent("downloads_more_copylink_click");
                } catch (Exception e) {
                }
                break;
            case R.id.cy:
                adapter.confirmDelete(adapter.context, item.id);
                eventName = "downloads_more_delete_click";
                break;
        }
        if (eventName != null)
            Analytics.getInstance().logEvent(eventName);
        // Returning false tells the menu the click was not consumed, whichever item ran.
        return false;
    }


}
