/*
 * Logs an analytics event for back-key events on the private-video dialog that have a repeat count
 * of zero, so auto-repeats from a held key are not logged.
 */
package lucy.downloader.facebook;

import android.content.DialogInterface;
import android.view.KeyEvent;

import lucy.downloader.analytics.Analytics;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final FacebookVideoResolver base;

	BackKeyListener(FacebookVideoResolver base) {
		this.base = base;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// 4 is the back key
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			Analytics.getInstance().logEvent("privatevideo_diaglog_back");
		}
		// Returning false leaves the event unconsumed, so the dialog's own back handling still
		// runs.
		return false;
	}
}
