/*
 * Positive-button listener that builds a PageLoader for the owner dialog's url and loads it into
 * the captured WebView with the captured headers. The button index is ignored.
 */
package lucy.downloader.view;

import android.content.DialogInterface;
import android.webkit.WebView;

import java.util.Map;

final class OnConfirmLoader implements DialogInterface.OnClickListener {
    
    OnConfirmLoader(HomePageDialog owner, WebView webView, Map headers) {
        this.owner = owner;
        this.webView = webView;
        this.headers = headers;
    }
    
    final HomePageDialog owner;
    final WebView webView;
    final Map headers;
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
           (new PageLoader(
                   HomePageDialog.getUrl(this.owner)
           )).load(
               webView,
               headers
           );
        }
}
