/*
 * Refresh button handler that reloads the current tab's page when a tab exists, then logs the
 * click; the event is logged even when there is no tab to reload.
 */
package lucy.downloader.browser.activity;

import android.view.View;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.view.BrowserView;

final class ToolbarRefreshListener implements View.OnClickListener {
    final FacebookActivity activity;

    ToolbarRefreshListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        BrowserView browserView = this.activity.getTabManager().getCurrentTab();
        if (browserView != null) {
            browserView.reloadPage();
        }
        Analytics.getInstance().logEvent("toolbar_refresh_click");
    }
}
