/*
 * Dismiss listener that runs the owner's HomePageInitializer on the captured WebView and headers,
 * including after a confirm click.
 */
package lucy.downloader.view;

import android.content.DialogInterface;
import android.webkit.WebView;

import java.util.Map;

final class OnDismissLoader implements DialogInterface.OnDismissListener {
    final HomePageDialog owner;
    final WebView webView;
    final Map headers;


    OnDismissLoader(HomePageDialog owner, WebView webView, Map headers) {
        this.owner = owner;
        this.webView = webView;
        this.headers = headers;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
       HomePageDialog.getHomePageInitializer(this.owner).initialize(webView, headers);
    }
}
