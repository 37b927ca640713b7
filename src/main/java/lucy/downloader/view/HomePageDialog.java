package lucy.downloader.view;

import android.app.Activity;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog.Builder;

import com.lucy.videodownloaderforfacebook.R;

import java.util.Map;

import lucy.downloader.dialog.AlertDialogs;

public final class HomePageDialog implements WebViewDialog {
    
    private final String            url;
    private final Activity          activity;
    private final HomePageInitializer homePageInitializer;
    
    public HomePageDialog(
        String url,
        Activity activity,
        HomePageInitializer homePageInitializer
    ) {
        super();
        
        this.url         = url;
        this.activity    = activity;
        this.homePageInitializer = homePageInitializer;
    }

    /**
     * These static accessors let the listener classes in this package read the private initializer
     * and url.
     */
    public static final HomePageInitializer getHomePageInitializer(HomePageDialog dialog) {
        return dialog.homePageInitializer;
    }

    public static final String getUrl(HomePageDialog dialog) {
        return dialog.url;
    }
    
    @Override
    public void showDialog(WebView webView, Map<String, String> headers) {
        q builder = new q(activity);
        builder.a(R.string.km);
        builder.b(R.string.fr);

        builder.a(false);

        // The dismiss and confirm listeners get the same webView and headers. The cancel button
        // gets no listener of its own.
        builder.a(new OnDismissLoader(this, webView, headers));

        builder.b(android.R.string.cancel, null);
        builder.a(R.string.bd, new OnConfirmLoader(this, webView, headers));
        
        AlertDialogs.setupDialog(builder.a(), builder.c());
    }
}
