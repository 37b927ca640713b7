package lucy.downloader.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import io.reactivex.Scheduler;

import lucy.downloader.data.history.HistoryRepository;

/**
 * A utility class that clears cookies, cache, web storage, form data and stored
 * HTTP auth credentials of the WebViews.
 */
public final class WebDataUtils {

    public final static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * Clear the WebView's cookies.
     */
    public final static void clearCookies(Context context) {
        final CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null callback means the caller is not told when the removal has finished.
            cookieManager.removeAllCookies(null);
        } else {
            // Before Lollipop the sync manager must exist before cookies can be changed.
            CookieSyncManager.createInstance(context);
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Clears the repository's data on the given scheduler, the WebView's form data and
     * HTTP auth credentials, and the app's cache.
     */
    public final static void clearWebData(Context c, HistoryRepository r, Scheduler s) {
        // The repository clear is started on the given scheduler and is not awaited, so it may
        // finish after this method returns.
        r.clearAll().subscribeOn(s).subscribe();
        WebViewDatabase database = WebViewDatabase.getInstance(c);
        database.clearFormData();
        database.clearHttpAuthUsernamePassword();
        CacheUtils.clearCache(c);
    }


    public final static void clearWebViewCache(WebView webView) {
        if (webView == null) {
            return;
        }
        // true also deletes files on disk, and the cache is shared by all WebViews in the app.
        webView.clearCache(true);
    }
}
