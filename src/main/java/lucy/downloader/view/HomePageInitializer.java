package lucy.downloader.view;

import android.webkit.WebView;

import java.util.Map;

/**
 * Loads a page into a WebView, built first where it has to be.
 */
public interface HomePageInitializer {
    /**
     * Headers go with the load request. The load may happen after this returns.
     */
    void initialize(WebView webView, Map<String, String> headers);
}
