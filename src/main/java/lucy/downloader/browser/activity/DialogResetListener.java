/*
 * Shared dismiss listener that clears DownloadConstants.enabled, so a later
 * VideoDialogTask.onGranted can build and show the video dialog again.
 */
package lucy.downloader.browser.activity;

import android.content.DialogInterface;

import lucy.downloader.download.DownloadConstants;

final class DialogResetListener implements DialogInterface.OnDismissListener {
    public static final DialogResetListener INSTANCE = new DialogResetListener();

  @Override
    public final void onDismiss(DialogInterface dialogInterface) {
      DownloadConstants.enabled = false;
    }
}
