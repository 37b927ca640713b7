/*
 * A Runnable that checkVideoUrl posts to the UI thread when the page shows a login wall; it opens
 * the private-video dialog for that page.
 */
package lucy.downloader.facebook;

import android.content.Context;

class LoginPromptTask implements Runnable {

	final FacebookVideoResolver base;
	final Context c;
	final String pageUrl;

	LoginPromptTask(FacebookVideoResolver base, Context context,
			String pageUrl) {
		this.base = base;
		this.c = context;
		this.pageUrl = pageUrl;
	}

	@Override
	public void run() {
		base.showPrivateDialog(c, pageUrl);
	}
}
