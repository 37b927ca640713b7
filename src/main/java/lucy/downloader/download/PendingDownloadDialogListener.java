/*
 * Receives the confirm dialog result. Status 0 restarts the pending download with autoStart
 * cleared, so the second start goes straight to enqueue instead of reopening the dialog.
 */
package lucy.downloader.download;

import lucy.downloader.dialog.DialogCallback;

class PendingDownloadDialogListener extends DialogCallback {
    final PendingDownload pending;

    PendingDownloadDialogListener(PendingDownload pd) {
        this.pending = pd;
    }

    @Override
    public void onResult(int status, String name) {
        if (status == 0) {

            this.pending.autoStart = false;
            this.pending.title = name;
            this.pending.start();
        }
    }
}
