/*
 * Logs the forward-button click and moves the current tab forward one page. This happens only when
 * a tab exists and reports it can navigate forward; otherwise the click only logs.
 */
package lucy.downloader.browser.activity;

import android.view.View;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.view.BrowserView;

final class ToolbarForwardListener implements View.OnClickListener {
    final FacebookActivity activity;

    ToolbarForwardListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEvent("toolbar_forward_click");
        BrowserView browserView = this.activity.getTabManager().getCurrentTab();
        if (browserView != null && browserView.canNavigateForward()) {
            browserView.navigateForward();
        }
    }
}
