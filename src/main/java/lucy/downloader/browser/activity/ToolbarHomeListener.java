package lucy.downloader.browser.activity;

import android.view.View;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.view.BrowserView;

/**
 * Loads the mobile home page and clears the tab's history, so back does not return to the earlier
 * page.
 */
final class ToolbarHomeListener implements View.OnClickListener {
    final FacebookActivity activity;

    ToolbarHomeListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEvent("toolbar_home_click");
        FacebookActivity.loadUrl(this.activity, "https://m.facebook.com/");
        BrowserView browserView = this.activity.getTabManager().getCurrentTab();
        if (browserView != null) {
            browserView.resetHistory();
        }
    }
}
