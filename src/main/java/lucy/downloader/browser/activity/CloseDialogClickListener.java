/*
 * Close-button handler for the video dialog: dismissing fires the dismiss listener set in
 * VideoDialogTask, and then the close event is logged.
 */
package lucy.downloader.browser.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import lucy.downloader.analytics.Analytics;

final class CloseDialogClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    CloseDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

  @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Analytics.getInstance().logEvent("video_dialog_x_click");
    }
}
