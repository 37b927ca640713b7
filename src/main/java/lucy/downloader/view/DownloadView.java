/*
 * Passes a tab WebView's chrome events to FacebookActivity, and its JavaScript alert and confirm
 * boxes to ModalPresenter. Dependencies are injected from the app component inside the
 * constructor, before the activity field is set. The favicon path is the only one with work of its
 * own: it writes the icon through FaviconLoader on the IO scheduler and lets a failure pass
 * silently.
 */
package lucy.downloader.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.reactivex.Scheduler;
import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.favicon.FaviconLoader;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.view.modal.ModalPresenter;

/**
 * Chrome client of a tab: load progress, title, favicon, fullscreen video, file chooser and new
 * windows go to the screen (contract.DownloadView); JavaScript alert/confirm go to ModalPresenter.
 */
public class DownloadView extends WebChromeClient {

    // Injected through DownloadViewInjector.
    FaviconLoader faviconLoader;
    AppSettings settings;
    ModalPresenter modalPresenter;
    Scheduler ioScheduler;

    private final FacebookActivity activity;

    public DownloadView(FacebookActivity activity) {
        BrowserApp.getAppComponent().inject(this);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.setPageProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.updateTitle(title, view.getUrl() != null && view.getUrl().contains("facebook.com"));
    }

    /** Keeps the page's icon in the favicon cache, written on the IO scheduler. */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        String url = view.getUrl();
        if (icon == null || url == null) {
            return;
        }
        // onErrorComplete turns a failed save into plain completion, so the bare subscribe() has
        // no error to raise.
        faviconLoader.saveFavicon(icon, url).subscribeOn(ioScheduler).onErrorComplete().subscribe();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        modalPresenter.showAlert(activity, message, result);
        // Returning true tells the WebView this client shows the box itself, so ModalPresenter has
        // to answer result or the page's script keeps waiting.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        modalPresenter.showConfirm(activity, message, result);
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        activity.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // Like the two-argument form but also passes the orientation the page asked for; note the
        // activity takes the callback before the orientation.
        activity.onShowCustomViewWithOrientation(view, callback, requestedOrientation);
    }

    @Override
    public void onHideCustomView() {
        activity.onHideCustomView();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.onFileChooser(filePathCallback);
        // True means the chooser is handled here, so the activity is left with the duty of giving
        // filePathCallback a value or null.
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        activity.handleMessage(resultMsg);
        return true;
    }
}
