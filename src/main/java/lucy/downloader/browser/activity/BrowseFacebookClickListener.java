/*
 * Click handler that moves from the first-run guide to the browser. It hides the guide, logs a
 * new-user event and loads the fixed mobile home URL in the current tab. It then clears that tab's
 * history and stores the dismissal in user preferences.
 */
package lucy.downloader.browser.activity;

import android.view.View;
import android.widget.ScrollView;

import lucy.downloader.ViewIds;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.view.BrowserView;

final class BrowseFacebookClickListener implements View.OnClickListener {
    final FacebookActivity activity;

    BrowseFacebookClickListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        ScrollView scrollView = (ScrollView) this.activity.findCachedViewById(ViewIds.guide);
        scrollView.setVisibility(View.GONE);
        Analytics.getInstance().logNewUserEvent("home_browsefacebook_click");
        FacebookActivity.loadUrl(this.activity, "https://m.facebook.com/");
        BrowserView browserView = this.activity.getTabManager().getCurrentTab();
        if (browserView != null) {
            // Runs after loadUrl, so history is cleared once the new page has been requested; a
            // null current tab skips only this step.
            browserView.resetHistory();
        }
        this.activity.getUserPreferences().setGuideDismissed(true);
    }
}
