/*
 * Shows a non-cancelable alert dialog over an activity. Confirming loads the stored url into the
 * given WebView through a PageLoader, and every dismissal runs the HomePageInitializer on that
 * same WebView and headers.
 */
package lucy.downloader.view;

import android.app.Activity;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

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
     * Static accessors let the listener classes in this package read the private url and
     * initializer of the dialog that created them.
     */
    public static final HomePageInitializer getHomePageInitializer(HomePageDialog dialog) {
        return dialog.homePageInitializer;
    }

    public static final String getUrl(HomePageDialog dialog) {
        return dialog.url;
    }
    
    @Override
    public void showDialog(WebView webView, Map<String, String> headers) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.km);
        builder.setMessage(R.string.fr);

        // The back key and outside touches cannot close the dialog, so it is dismissed only
        // through its buttons, and each button click also fires the dismiss listener.
        builder.setCancelable(false);

        builder.setOnDismissListener(new OnDismissLoader(this, webView, headers));

        // With no click listener, cancel just closes the dialog; the dismiss listener still runs
        // the initializer.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.bd, new OnConfirmLoader(this, webView, headers));
        
        // show() builds and displays the dialog, and that shown instance is what gets resized.
        AlertDialogs.resizeDialog(builder.getContext(), builder.show());
    }
}
