package lucy.downloader.view;

import android.webkit.WebView;

import java.util.Map;

import lucy.downloader.preferences.AppSettings;

/**
 * Loads the home page the settings name: "about:home" builds the start page, "about:bookmarks"
 * the bookmark page, any other value is loaded as a url.
 */
public final class ActionController implements HomePageInitializer {
    private final AppSettings settings;
    private final ViewPresenter startPage;
    private final BookmarkPresenter bookmarkPage;

    public ActionController(AppSettings settings, ViewPresenter startPage, BookmarkPresenter bookmarkPage) {
        this.settings = settings;
        this.startPage = startPage;
        this.bookmarkPage = bookmarkPage;
    }

    @Override
    public void initialize(WebView webView, Map<String, String> headers) {
        String homepage = settings.getHomepage();
        // Exact, case-sensitive matches. Anything else, including "About:home", is passed to
        // loadUrl.
        if ("about:home".equals(homepage)) {
            startPage.initialize(webView, headers);
        } else if ("about:bookmarks".equals(homepage)) {
            bookmarkPage.initialize(webView, headers);
        } else {
            // The headers go along with the plain URL as well.
            webView.loadUrl(homepage, headers);
        }
    }
}
