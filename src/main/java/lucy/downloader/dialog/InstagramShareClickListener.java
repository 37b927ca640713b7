/*
 * Handles a tap on a share row of showCustomDialog's bottom sheet. It passes the download's file
 * path and the Instagram package name to MediaFileUtils.shareToInstagram, then dismisses the
 * sheet.
 */
package lucy.downloader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import lucy.downloader.download.DownloadItem;
import lucy.downloader.utils.MediaFileUtils;

final class InstagramShareClickListener implements View.OnClickListener {
    final Context context;
    final DownloadItem item;
    final Dialog dialog;

    InstagramShareClickListener(Context context, DownloadItem item, Dialog dialog) {
        this.context = context;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MediaFileUtils.shareToInstagram(context, item.filePath, "com.instagram.android");
        dialog.dismiss();
    }
}
