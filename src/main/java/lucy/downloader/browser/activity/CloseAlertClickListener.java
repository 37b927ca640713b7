/*
 * Dismisses a platform AlertDialog on click and logs the guide dialog's close event.
 */
package lucy.downloader.browser.activity;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Ref;
import lucy.downloader.analytics.Analytics;

final class CloseAlertClickListener implements View.OnClickListener {
    /**
     * Read at click time, so it may be filled after construction; its element must be a platform
     * AlertDialog.
     */
    final Ref.ObjectRef dialog;

    CloseAlertClickListener(Ref.ObjectRef dialog) {
        super();
        this.dialog = dialog;
    }

  @Override
    public final void onClick(View v) {
        ((AlertDialog)dialog.element).dismiss();
      Analytics.getInstance().logEvent("urlguide_diaglog_x_click");
    }
}
