/*
 * Closes the private-video dialog when its close view is tapped, then records the tap in
 * analytics.
 */
package lucy.downloader.facebook;

import android.app.AlertDialog;
import android.view.View;

import lucy.downloader.analytics.Analytics;

class DismissClickListener implements View.OnClickListener {

	final FacebookVideoResolver base;
	/**
	 * The dialog that this listener closes, created in showPrivateDialog.
	 */
	final AlertDialog localAlertDialog;

	DismissClickListener(FacebookVideoResolver base, AlertDialog localAlertDialog) {
		this.base = base;
		this.localAlertDialog = localAlertDialog;
	}

	@Override
	public void onClick(View v) {
		localAlertDialog.dismiss();
		Analytics.getInstance().logEvent("privatevideo_diaglog_x_click");
	}
}
