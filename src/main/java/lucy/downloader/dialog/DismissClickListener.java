/*
 * Closes the progress dialog from its close button, skipping the dismiss when no dialog was
 * created, and logs the click event either way.
 */
package lucy.downloader.dialog;

import android.app.AlertDialog;
import android.view.View;

import lucy.downloader.analytics.Analytics;

final class DismissClickListener implements View.OnClickListener {
    final ProgressDialogSetup setup;

    DismissClickListener(ProgressDialogSetup setup) {
        this.setup = setup;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = setup.holder.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        Analytics.getInstance().logEvent("downloadwithlink_resolution_x_click");
    }
}
