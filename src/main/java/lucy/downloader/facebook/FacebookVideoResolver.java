/*
 * Turns a video page URL into downloadable SD and HD links. checkVideoUrl fetches the page over
 * HTTP and looks first for an og:video meta tag, then for inline sd_src/hd_src fields. Any links
 * it finds go to a new ProgressDialogHolder, and it sends 101 or 102 to the caller's Handler. For
 * a login wall or a page with no link, it posts a task to the Activity's UI thread that shows a
 * dialog whose buttons and back key use the sibling listener classes. Network reads block, and UI
 * work goes through runOnUiThread, which suits a worker-thread caller.
 */
package lucy.downloader.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.lucy.videodownloaderforfacebook.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.dialog.ProgressDialogHolder;

public class FacebookVideoResolver {
	/** Host the video pages are fetched from; a test points it at its local server. */
	public static String videoPageBase = "https://www.facebook.com/";


	/**
	 * Each checkVideoUrl call overwrites these; resolver keeps the ProgressDialogHolder from the
	 * most recent successful lookup.
	 */
	Context context;
	Handler handler;
	ProgressDialogHolder resolver;
	String pageUrl;

	public FacebookVideoResolver() {

	}

	/**
	 * If context is not an Activity, the cast throws and the exception is swallowed, so no toast
	 * appears.
	 */
	private void postToast(Context context, int textId) {
		try {
			((Activity) context).runOnUiThread(new ShowToastTask(this, textId));
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the UI thread through LoginPromptTask or PrivatePromptTask. It wires the login view,
	 * the close view and the back key to their listeners before showing the dialog.
	 */
	@SuppressWarnings("deprecation")
	void showPrivateDialog(Context context, String pageUrl) {
		View v = LayoutInflater.from(context).inflate(R.layout.b2, null, false);
		View btnLogin = v.findViewById(R.id.c0);
		View btnX = v.findViewById(R.id.g1);
		final AlertDialog localAlertDialog = new AlertDialog.Builder(context).create();
		String surl = pageUrl.replace("www.facebook.com", "m.facebook.com");
		btnLogin.setOnClickListener(new LoginClickListener(this, surl, context));
		btnX.setOnClickListener(new DismissClickListener(this, localAlertDialog));
		localAlertDialog.setOnKeyListener(new BackKeyListener(this));
		localAlertDialog.setView(v);
		// Touching outside does not close the dialog, so only the close view or the back key can.
		localAlertDialog.setCanceledOnTouchOutside(false);
		// show can throw, for example when the Activity's window is gone; the failure is ignored
		// and no show event is logged.
		try {
			localAlertDialog.show();
			Analytics.getInstance().logEvent("privatevideo_diaglog_show");
		} catch (Exception e) {
		}

	}

	/**
	 * Searches the argument as page text and returns the first sd_src:"..." value, matched lazily
	 * up to the next quote, or null if there is none. For example, sd_src:"a.mp4" yields a.mp4.
	 */
	public String getSdSource(String pageurl) {
		String pattern = "sd_src:\\\"(.*?)\\\"";
		Pattern pa = Pattern.compile(pattern);
		Matcher reg = pa.matcher(pageurl);
		if (reg.find())
			return reg.group(1);
		else
			return null;
	}

	// Reports the outcome through the handler: 101 when a video was found, 102 otherwise
	public void checkVideoUrl(final WebView webView, String pageUrl, Context context, Handler handler) {
		try {
			this.handler = handler;
			this.context = context;
			this.pageUrl = pageUrl;
			// Direct CDN links skip the fetch: the same URL is offered as the SD link and the HD
			// slot gets null.
			if (pageUrl.contains("fbcdn.net")) {
				resolver = new ProgressDialogHolder(context);
				resolver.showSdLink(pageUrl, pageUrl);
				resolver.showHdLink(null, pageUrl);
				handler.sendEmptyMessage(101);
				Analytics.getInstance().logEvent("downloadwithlink_checkurl_success");	
				Analytics.getInstance().logEvent("downloadwithlink_resolution_show");
				return;
			}
			URL url = new URL(pageUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Requests are sent with a desktop Chrome user agent, and connecting and reading each
			// time out after 15 seconds.
			conn.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.115 Safari/537.36");
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			BufferedReader reader = null;
			StringBuilder sBuilder = new StringBuilder();

			// Read errors are swallowed and the text read so far is kept. HttpURLConnection throws
			// here on HTTP error codes, which leaves the body empty. readLine drops line breaks,
			// so the patterns below see one joined line.
			try {
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				String line = null;
				while ((line = reader.readLine()) != null) {
					sBuilder.append(line);
				}

			} catch (Exception e) {
			} finally {

				// If close throws, the exception reaches the outer catch and is reported as 102.
				if (reader != null) {
					reader.close();
				}
				conn.disconnect();
			}

			String result = sBuilder.toString();
			// The login-wall text is checked before any link search, so such a page never reaches
			// the patterns.
			if (result.contains("You must log in to continue.")) {
				((Activity) context).runOnUiThread(new LoginPromptTask(this, context, pageUrl));
				Analytics.getInstance().logEvent("downloadwithlink_checkurl_private");
				Bundle bundle = new Bundle();
				bundle.putString("msg", "private" + pageUrl);
				Analytics.getInstance().logEvent("downloadwithlink_checkurl_failed", bundle);
				handler.sendEmptyMessage(102);
			} else {
				// An empty body, from a timeout, a network error or an HTTP error status, is
				// reported as 102 with a timeout event.
				if (TextUtils.isEmpty(sBuilder)) {
					handler.sendEmptyMessage(102);
					Analytics.getInstance().logEvent("downloadwithlink_checkurl_timeout");
					postToast(context, R.string.gv);
				} else {
					// The lazy group stops at the first quote followed by " />", so the match
					// covers one meta tag.
					String pattern = "<meta property=\"og:video\"(.+?)\" />";
					Pattern pa = Pattern.compile(pattern);
					Matcher reg = pa.matcher(sBuilder);
					// The og:video meta tag comes first; its content attribute has quotes stripped
					// and &amp; unescaped to get the link.
					if (reg.find()) {
						String group = sBuilder.substring(reg.start(), reg.end());
						String innerCheck = "content=\"(.+?)\"";
						Pattern innerPattern = Pattern.compile(innerCheck);
						Matcher innerReg = innerPattern.matcher(group);
						if (innerReg.find()) {
							String videoUrl = group.substring(innerReg.start(), innerReg.end());
							// For example, content="v.mp4?a=1&amp;b=2" loses content=, then its
							// quotes, then has &amp; unescaped, giving v.mp4?a=1&b=2.
							String replace = videoUrl.replace("content=", "").replace("\"", "").replace("&amp;", "&");
							// The HD link may be null; showHdLink receives null when the page has
							// no hd_src.
							String sdSource = getHdSource(sBuilder.toString());
							resolver = new ProgressDialogHolder(context);
							resolver.showSdLink(replace, pageUrl);
							resolver.showHdLink(sdSource, pageUrl);
							handler.sendEmptyMessage(101);
							Analytics.getInstance().logEvent("downloadwithlink_checkurl_success");
							Analytics.getInstance().logEvent("downloadwithlink_resolution_show");
						} else {
							handler.sendEmptyMessage(102);
							Analytics.getInstance().logEvent("downloadwithlink_checkurl_notopic");
							Bundle bundle = new Bundle();
							bundle.putString("msg", "notopic" + pageUrl);
							Analytics.getInstance().logEvent("downloadwithlink_checkurl_failed", bundle);
							postToast(context, R.string.kn);
						}
					} else {
						// With no og:video tag, sd_src serves as the SD link and hd_src, possibly
						// null, as the HD link.
						if (getSdSource(sBuilder.toString()) != null) {
							resolver = new ProgressDialogHolder(context);
							String sdurl1 = getSdSource(sBuilder.toString());
							String sdSource = getHdSource(sBuilder.toString());
							resolver.showSdLink(sdurl1, pageUrl);
							resolver.showHdLink(sdSource, pageUrl);
							handler.sendEmptyMessage(101);
							Analytics.getInstance().logEvent("downloadwithlink_checkurl_success");
							Analytics.getInstance().logEvent("downloadwithlink_resolution_show");
						} else {
							((Activity) context).runOnUiThread(new PrivatePromptTask(this, context, pageUrl));
							Analytics.getInstance().logEvent("downloadwithlink_checkurl_private");
							Bundle bundle = new Bundle();
							bundle.putString("msg", "private" + pageUrl);
							Analytics.getInstance().logEvent("downloadwithlink_checkurl_failed", bundle);
							handler.sendEmptyMessage(102);
						}
					}
				}

			}

		} catch (Exception e) {
			// The handler argument is null-checked here because a null handler passed in would
			// itself throw inside the try and land in this catch.
			if (handler != null)
				handler.sendEmptyMessage(102);
			postToast(context, R.string.kn);
		}
	}

	/**
	 * Appends hdSource to videoPageBase, fetches that page on the calling thread and passes its
	 * hd_src value to callback. It passes an empty string when the request fails or the page has
	 * no hd_src.
	 */
	public void fetchHdSource(String hdSource, final ResultCallback callback) {
		String videoUrl = videoPageBase + hdSource;
		try {

			URL url = new URL(videoUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.115 Safari/537.36");
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			BufferedReader reader = null;
			StringBuilder sBuilder = new StringBuilder();

			try {
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

				String line = null;
				while ((line = reader.readLine()) != null) {
					sBuilder.append(line);
				}

			} catch (Exception e) {
			} finally {

				if (reader != null) {
					reader.close();
				}
				conn.disconnect();
			}

			String res = getHdSource(sBuilder.toString());
			if (null != res) {
				callback.onResult(res);
				return;
			}
		} catch (Exception e) {
		}
		callback.onResult("");
	}

	/**
	 * Works like getSdSource but with the hd_src key; returns the first value or null.
	 */
	public String getHdSource(String pageurl) {
		String pattern = "hd_src:\\\"(.*?)\\\"";
		Pattern pa = Pattern.compile(pattern);
		Matcher reg = pa.matcher(pageurl);
		if (reg.find())
			return reg.group(1);
		else
			return null;
	}

}
