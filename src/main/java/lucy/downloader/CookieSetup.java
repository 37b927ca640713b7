/*
 * A deferred action that sets WebView cookie handling for MainActivity when the Completable from
 * setupCookies is subscribed.
 */
package lucy.downloader;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import io.reactivex.functions.Action;

final class CookieSetup implements Action {
    CookieSetup(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Before Lollipop a CookieSyncManager is created for the activity; later versions skip it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance((Context) this.activity);
        }

        // Cookies are accepted only when the user's preference allows them.
        cookieManager.setAcceptCookie(MainActivity.preferencesOf(activity).getCookiesEnabled());
    }

    final MainActivity activity;
}
