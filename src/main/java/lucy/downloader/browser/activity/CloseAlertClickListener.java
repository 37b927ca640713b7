package lucy.downloader.browser.activity;

import android.app.AlertDialog;
import android.view.View;

import e.e.b.v;
import lucy.downloader.analytics.Analytics;

final class CloseAlertClickListener implements View.OnClickListener {
    final v dialog;

    CloseAlertClickListener(v dialog) {
        super();
        this.dialog = dialog;
    }

  /**
   * Closes the guide dialog held in the holder and logs the close click.
   */
  @Override
    public final void onClick(View v) {
        ((AlertDialog)dialog.a).dismiss();
      Analytics.getInstance().logEvent("urlguide_diaglog_x_click");
    }
}
