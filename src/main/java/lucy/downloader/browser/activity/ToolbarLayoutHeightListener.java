/*
 * Second step of the toolbar resize chain, registered on the toolbar by
 * ToolbarHeightLayoutListener. It removes itself on its first layout pass, reads the measured
 * height of the toolbar_layout view and stores it on the activity through setToolbarVisibleHeight.
 */
package lucy.downloader.browser.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import lucy.downloader.ViewIds;

public final class ToolbarLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ToolbarHeightLayoutListener listener;
    final View view;

    public ToolbarLayoutHeightListener(View view, ToolbarHeightLayoutListener toolbarHeightLayoutListener) {
        this.view = view;
        this.listener = toolbarHeightLayoutListener;
    }

    @Override
    public void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FacebookActivity facebookActivity = this.listener.activity;
        LinearLayout linearLayout = (LinearLayout) this.listener.activity.findCachedViewById(ViewIds.toolbar_layout);
        FacebookActivity.setToolbarVisibleHeight(facebookActivity, linearLayout.getHeight());
    }
}
