/*
 * A Runnable that shows a short toast for the given string resource, built from the application
 * context rather than an Activity.
 */
package lucy.downloader.facebook;

import android.widget.Toast;

import lucy.downloader.BrowserApp;

class ShowToastTask implements Runnable {

	final FacebookVideoResolver base;
	final int textId;

	ShowToastTask(FacebookVideoResolver base, int textId) {
		this.base = base;
		this.textId = textId;
	}

	@Override
	public void run() {
		Toast.makeText(BrowserApp.getApplication(), textId, Toast.LENGTH_SHORT).show();
	}
}
