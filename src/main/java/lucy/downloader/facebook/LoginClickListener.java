/*
 * Handles the login button on the private-video dialog. It asks the current download view, if
 * there is one, to show its download dialog in the foreground for the mobile page URL. It then
 * opens MainActivity with jump_without_timeline set and logs the click.
 */
package lucy.downloader.facebook;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lucy.downloader.MainActivity;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.contract.DownloadView;
import lucy.downloader.dialog.ForegroundState;

class LoginClickListener implements View.OnClickListener {

	final FacebookVideoResolver base;
	final String surl;
	final Context context;

	LoginClickListener(FacebookVideoResolver base, String url,
			Context context) {
		this.base = base;
		this.surl = url;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Any exception, such as one from a null viewProvider or a failed startActivity, is
		// swallowed, so the tap simply does nothing more.
		try {
			DownloadView view = FacebookActivity.viewProvider.getDownloadView();
			if (view != null) {
				view.showDownloadDialog(ForegroundState.FOREGROUND, surl);
			}
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra("jump_without_timeline", true);
			context.startActivity(intent);
			Analytics.getInstance().logEvent("privatevideo_diaglog_login_click");
		} catch (Exception e) {
		}
	}
}
