/*
 * Toolbar back button logic for the current tab, doing nothing when there is none. A tab that can
 * navigate back either goes back a page or, with no back entry, hands off to handleBackAtRoot. A
 * tab that cannot go back is closed when other tabs remain, and the last tab calls onLastTabBack
 * instead.
 */
package lucy.downloader.browser.activity;

import android.view.View;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.view.BrowserView;

final class ToolbarBackListener implements View.OnClickListener {
    final FacebookActivity activity;

    ToolbarBackListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEvent("toolbar_back_click");
        int tabCount = this.activity.getTabManager().getTabCount();
        BrowserView browserView = this.activity.getTabManager().getCurrentTab();
        if (browserView != null) {
            if (browserView.canNavigateBack()) {
                if (!browserView.hasBackEntry()) {
                    this.activity.handleBackAtRoot();
                } else {
                    browserView.navigateBack();
                }
            } else if (tabCount > 1) {
                this.activity.closeTab(browserView);
            } else {
                this.activity.onLastTabBack();
            }
        }
    }
}
