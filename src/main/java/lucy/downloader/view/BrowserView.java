package lucy.downloader.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.reactivex.Scheduler;
import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.connectivity.ConnectivityChecker;
import lucy.downloader.dialog.DownloadActionDialogs;
import lucy.downloader.download.DownloadStartListener;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.UrlHelper;

/**
 * One browser tab: owns its WebView with FBWebClient (page client and video hook) and
 * DownloadView (chrome client). Direct file links go to DownloadStartListener; a long press on a
 * link offers the link actions.
 */
public class BrowserView {

    // Injected through BrowserViewInjector.
    AppSettings settings;
    DownloadActionDialogs downloadActionDialogs;
    UrlHelper urlHelper;
    Scheduler scheduler;
    Scheduler observer;
    ConnectivityChecker connectivityChecker;

    private final FacebookActivity activity;
    private final WebView webView;
    private final FBWebClient webClient;
    private final DownloadView chromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(FacebookActivity activity, VideoSelectCallback videoCallback) {
        // Injection runs first: loadUrl and the long-press listener read the injected fields.
        BrowserApp.getAppComponent().inject(this);
        this.activity = activity;
        this.webView = new WebView(activity);
        WebSettings webSettings = webView.getSettings();
        // The video hook is a JavaScript interface, so it only works with JavaScript on.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Off, so links that ask for a new window load in this same WebView.
        webSettings.setSupportMultipleWindows(false);
        this.webClient = new FBWebClient(activity, videoCallback);
        this.chromeClient = new DownloadView(activity);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new DownloadStartListener(activity));
        // Registered under HOOK_NAME, the name HOOK_SCRIPT calls; if the two names differ, video
        // taps do nothing.
        webView.addJavascriptInterface(webClient.getVideoHook(), FBWebClient.HOOK_NAME);
        webView.setOnLongClickListener(new LinkLongClickListener());
    }

    public WebView getWebView() {
        return webView;
    }

    public FBWebClient getWebClient() {
        return webClient;
    }

    public DownloadView getChromeClient() {
        return chromeClient;
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    /** Loads url; offline, the network-error panel shows at once (the load is still tried). */
    public void loadUrl(String url) {
        // Offline does not stop the load; the panel just shows before the WebView fails on its
        // own.
        if (!connectivityChecker.isConnected()) {
            activity.showNetworkError();
        }
        webView.loadUrl(url);
    }

    /** Forgets the back/forward list, so back does not return to pages before this one. */
    public void resetHistory() {
        webView.clearHistory();
    }

    public void reloadPage() {
        webView.reload();
    }

    /** True while back leads somewhere: an earlier page, or home from any other page. */
    public boolean canNavigateBack() {
        // With no history, back still counts as possible on any non-home page because it goes
        // home. It is false only on home with no history.
        return hasBackEntry() || !isHomePage(webView.getUrl());
    }

    /** True when the WebView has an earlier page in its history. */
    public boolean hasBackEntry() {
        return webView.canGoBack();
    }

    public void navigateBack() {
        webView.goBack();
    }

    public boolean canNavigateForward() {
        return webView.canGoForward();
    }

    public void navigateForward() {
        webView.goForward();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void destroy() {
        // Loading is stopped before destroy; after this the tab's WebView must not be used again.
        webView.stopLoading();
        webView.destroy();
    }

    static boolean isHomePage(String url) {
        if (url == null || url.length() == 0) {
            return true;
        }
        String bare = url;
        int query = bare.indexOf('?');
        if (query >= 0) {
            bare = bare.substring(0, query);
        }
        return bare.equals("https://m.facebook.com/") || bare.equals("https://m.facebook.com") || bare.equals("about:blank");
    }

    /** Long press on a link: copy or share it (DownloadActionDialogs' link actions). */
    final class LinkLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            WebView.HitTestResult result = webView.getHitTestResult();
            // With no link or url under the finger, false lets the WebView handle the long press
            // itself.
            if (result == null || result.getExtra() == null) {
                return false;
            }
            int type = result.getType();
            // Plain links and linked images both carry the link url in getExtra.
            if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                downloadActionDialogs.showUrlActionDialog(activity, activity, result.getExtra());
                return true;
            }
            return false;
        }
    }
}
