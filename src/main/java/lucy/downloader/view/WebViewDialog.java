package lucy.downloader.view;

import android.webkit.WebView;

import java.util.Map;

/**
 * Asks the user before a page is loaded into the WebView.
 */
public interface WebViewDialog {
    /**
     * webView and headers are where the page will load if the user agrees.
     */
    void showDialog(WebView webView, Map<String, String> headers);
}
