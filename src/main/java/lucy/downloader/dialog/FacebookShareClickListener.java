/*
 * Handles a tap on a share row of the bottom sheet built in showCustomDialog. It hands the
 * download's file path to ShareHelper with the Facebook app package as the target, then dismisses
 * the sheet so one tap both shares and closes.
 */
package lucy.downloader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import lucy.downloader.download.DownloadItem;
import lucy.downloader.utils.ShareHelper;

final class FacebookShareClickListener implements View.OnClickListener {
    final Context context;
    final DownloadItem item;
    final Dialog dialog;

    FacebookShareClickListener(Context context, DownloadItem item, Dialog dialog) {
        this.context = context;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.instance.shareFile(context, item.filePath, "com.facebook.katana");
        dialog.dismiss();
    }
}
