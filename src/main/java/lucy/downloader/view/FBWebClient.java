/*
 * Handles a tab WebView's page events. It records the page url when loading starts, answers
 * ad-host requests with an empty body, and installs a click-hook script when a page finishes. It
 * also turns video-redirect links and taps on videos into VideoSelectCallback calls, shows the
 * network-error panel for failed main-frame loads and asks for HTTP credentials. The script
 * reaches Java only through an object exposed under HOOK_NAME, whose onVideoSelected forwards to
 * the constructor's callback. pageUrl is the state shared between main-thread callbacks and the
 * background request filter.
 */
package lucy.downloader.view;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.ByteArrayInputStream;

import com.lucy.videodownloaderforfacebook.R;

import io.reactivex.Scheduler;
import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.adblock2.AllowListRepositoryImpl;
import lucy.downloader.log.Logger;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.policy.UrlBehaviorRegistry;
import lucy.downloader.utils.UrlHelper;

/**
 * Page client of a tab. After each page it installs the video hook: a tap on a Facebook inline
 * video (or on a video element) calls {@link VideoHook#onVideoSelected} with the video's source
 * and id. Facebook's "video_redirect" links are caught here too. A failed main-frame load shows
 * the network-error panel; an HTTP auth request asks for user name and password.
 */
public class FBWebClient extends WebViewClient {

    /** Name of the page-side hook object in window. */
    public static final String HOOK_NAME = "FBVideoHook";

    /**
     * The window.__fbVideoHook flag makes the listener install once per document even if
     * onPageFinished fires again. The listener runs in the capture phase and walks from the tapped
     * element up to document. An element whose data-store parses as JSON with a src stops the
     * click and reports src and videoID. A VIDEO element reports currentSrc or src with an empty
     * id unless it is a blob: url. JSON errors are skipped and the walk goes on.
     */
    static final String HOOK_SCRIPT = "(function(){if(window.__fbVideoHook)return;window.__fbVideoHook=true;"
            + "document.addEventListener('click',function(e){var el=e.target;"
            + "while(el&&el!==document){"
            + "var ds=el.getAttribute?el.getAttribute('data-store'):null;"
            + "if(ds&&ds.indexOf('src')>=0){try{var o=JSON.parse(ds);if(o.src){"
            + "e.preventDefault();e.stopPropagation();"
            + HOOK_NAME + ".onVideoSelected(true,o.src,o.videoID?String(o.videoID):'');return;}}catch(x){}}"
            + "if(el.tagName==='VIDEO'){var s=el.currentSrc||el.src;if(s&&s.indexOf('blob:')!==0){"
            + HOOK_NAME + ".onVideoSelected(true,s,'');return;}}"
            + "el=el.parentNode;}},true);})();";

    // Injected through FBWebClientInjector.
    UrlHelper urlHelper;
    AppSettings settings;
    UrlBehaviorRegistry behaviorRegistry;
    AllowListRepositoryImpl allowList;
    Logger logger;
    Scheduler scheduler;
    Scheduler observer;

    private final FacebookActivity activity;
    /**
     * Volatile because onPageStarted writes it on the main thread while shouldInterceptRequest
     * reads it on a WebView request thread.
     */
    private volatile String pageUrl;
    private final VideoHook videoHook;

    public FBWebClient(FacebookActivity activity, VideoSelectCallback callback) {
        BrowserApp.getAppComponent().inject(this);
        this.activity = activity;
        this.videoHook = new VideoHook(callback);
    }

    public Logger getLogger() {
        return logger;
    }

    public VideoHook getVideoHook() {
        return videoHook;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageUrl = url;
        activity.showProgress();
    }

    /**
     * A request to a host on the ad-block host list gets an empty answer, unless the page's host
     * is on the allow list. Runs off the main thread, so the page url comes from onPageStarted.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (BrowserApp.getComponent().getAdBlocker().isAd(request.getUrl().toString()) && !allowList.isAllowed(pageUrl)) {
            // A zero-byte text response ends the request without fetching it; returning null lets
            // the WebView load it normally.
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.evaluateJavascript(HOOK_SCRIPT, null);
        activity.updateTitle(view.getTitle(), url != null && url.contains("facebook.com"));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A redirect with a src query parameter goes to the hook, decoded by getQueryParameter,
        // and is not loaded; without src it falls through to the scheme check.
        if (url.contains("/video_redirect/")) {
            String source = uri.getQueryParameter("src");
            if (source != null) {
                videoHook.onVideoSelected(true, source, "");
                return true;
            }
        }
        // Schemes a WebView cannot open (intent:, fb:, market:) are dropped.
        return scheme == null || !(scheme.equals("http") || scheme.equals("https") || scheme.equals("file") || scheme.equals("about"));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only a failure of the page itself, matched against the current url, shows the panel;
        // failed images or scripts do not.
        if (failingUrl != null && failingUrl.equals(view.getUrl())) {
            activity.showNetworkError();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // isForMainFrame exists only from API 21, hence the version check; subresource errors are
        // ignored.
        if (Build.VERSION.SDK_INT >= 21 && request.isForMainFrame()) {
            activity.showNetworkError();
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText usernameField = new EditText(activity);
        usernameField.setHint(R.string.browser_auth_user);
        EditText passwordField = new EditText(activity);
        passwordField.setHint(R.string.browser_auth_password);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fields.addView(usernameField);
        fields.addView(passwordField);
        // Not cancelable, so the dialog closes only through its two buttons. Cancel answers with
        // handler.cancel(); login hands both fields, this client, the host and the handler to
        // HttpAuthDialogListener.
        new AlertDialog.Builder(activity)
                .setTitle(host)
                .setView(fields)
                .setCancelable(false)
                .setPositiveButton(R.string.browser_auth_login, new HttpAuthDialogListener(usernameField, passwordField, this, host, handler))
                .setNegativeButton(android.R.string.cancel, new HttpAuthCancelListener(handler))
                .show();
    }

    /** The page-side hook, exposed to the page's JavaScript as window.FBVideoHook. */
    public static final class VideoHook {
        private final VideoSelectCallback callback;

        VideoHook(VideoSelectCallback callback) {
            this.callback = callback;
        }

        /**
         * The annotation is what lets page JavaScript call this method; the WebView calls it on a
         * background thread, so the callback runs off the main thread.
         */
        @JavascriptInterface
        public void onVideoSelected(boolean isVideo, String url, String videoId) {
            // A null id becomes "", so the callback never gets null from this path.
            callback.onVideoSelected(isVideo, url, videoId == null ? "" : videoId);
        }
    }

    static final class HttpAuthCancelListener implements android.content.DialogInterface.OnClickListener {
        private final HttpAuthHandler handler;

        HttpAuthCancelListener(HttpAuthHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Refuses the authentication, so the WebView stops waiting for credentials.
            handler.cancel();
        }
    }
}
