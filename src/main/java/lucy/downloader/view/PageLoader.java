package lucy.downloader.view;

import android.webkit.WebView;

import java.util.Map;

/**
 * Loads one fixed url into a WebView.
 */
public final class PageLoader {
    private final String url;

    public PageLoader(String url) {
        this.url = url;
    }

    /**
     * Headers are sent with this request only.
     */
    public void load(WebView webView, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }
}
