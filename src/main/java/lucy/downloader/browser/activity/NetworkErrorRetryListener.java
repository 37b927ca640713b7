/*
 * Retry button on the network error view. It reloads the current tab when one exists, then hides
 * the error layout regardless, so the overlay goes away even with no tab to reload.
 */
package lucy.downloader.browser.activity;

import android.view.View;
import android.widget.RelativeLayout;

import lucy.downloader.ViewIds;
import lucy.downloader.view.BrowserView;

final class NetworkErrorRetryListener implements View.OnClickListener {
    final FacebookActivity activity;

    NetworkErrorRetryListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        BrowserView browserView = this.activity.getTabManager().getCurrentTab();
        if (browserView != null) {
            browserView.reloadPage();
        }
        RelativeLayout relativeLayout = (RelativeLayout) this.activity.findCachedViewById(ViewIds.network_error);
        relativeLayout.setVisibility(View.GONE);
    }
}
