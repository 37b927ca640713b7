/*
 * A Runnable that checkVideoUrl posts when the page has neither og:video nor sd_src; it shows the
 * same private-video dialog.
 */
package lucy.downloader.facebook;

import android.content.Context;

class PrivatePromptTask implements Runnable {

	final FacebookVideoResolver base;
	final Context c;
	final String pageUrl;

	PrivatePromptTask(FacebookVideoResolver base, Context context,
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
