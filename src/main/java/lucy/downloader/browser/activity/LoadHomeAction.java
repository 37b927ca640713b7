/*
 * Kotlin zero-argument function that switches the activity from the guide to the browser and opens
 * a fixed mobile-site URL with query parameters in the current tab. The steps run in order: hide
 * the guide, show the browser, request the URL, then reset the current tab's history once the load
 * has been requested.
 */
package lucy.downloader.browser.activity;

import android.view.View;
import android.widget.ScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lucy.downloader.ViewIds;
import lucy.downloader.view.BrowserView;

final class LoadHomeAction extends Lambda implements Function0 {
    final FacebookActivity activity;

    LoadHomeAction(FacebookActivity facebookActivity) {
        super(0);
        this.activity = facebookActivity;
    }

    public final void loadHomePage() {
        ScrollView scrollView = (ScrollView) this.activity.findCachedViewById(ViewIds.guide);
        // GONE, so the guide takes no layout space.
        scrollView.setVisibility(View.GONE);
        this.activity.showBrowser();
        FacebookActivity.loadUrl(this.activity, "https://m.facebook.com/?stype=lo&jlou=JLOU_TOKEN_PLACEHOLDER&smuh=34965&lh=LH_TOKEN_PLACEHOLDER&_rdr");
        BrowserView browserView = this.activity.getTabManager().getCurrentTab();
        if (browserView != null) {
            browserView.resetHistory();
        }
    }

    @Override
    public Object invoke() {
        loadHomePage();
        return Unit.INSTANCE;
    }
}
