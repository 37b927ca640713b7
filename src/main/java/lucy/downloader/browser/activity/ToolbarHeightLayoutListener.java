/*
 * After the next global layout, resizes the toolbar to a height chosen by orientation. It then
 * chains ToolbarLayoutHeightListener on the toolbar so that, once layout runs again, the
 * toolbar_layout height is read and passed to the activity. Each listener removes itself on its
 * first callback, so the work happens once per registration.
 */
package lucy.downloader.browser.activity;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import lucy.downloader.ViewIds;
import lucy.downloader.utils.LocaleUtils2;

public final class ToolbarHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FacebookActivity activity;
    /**
     * Captured at construction; orientation is read from this snapshot when layout fires.
     */
    final Configuration configuration;
    final View view;

    public ToolbarHeightLayoutListener(View view, FacebookActivity facebookActivity, Configuration configuration) {
        this.view = view;
        this.activity = facebookActivity;
        this.configuration = configuration;
    }

    @Override
    public void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Portrait gets 56 dp; any other orientation gets 52 dp.
        int height = LocaleUtils2.dpToPx(this.configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 56.0f : 52.0f);
        Toolbar toolbar = (Toolbar) this.activity.findCachedViewById(ViewIds.toolbar);
        toolbar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        Toolbar toolbar2 = (Toolbar) this.activity.findCachedViewById(ViewIds.toolbar);
        toolbar2.setMinimumHeight(height);
        Toolbar toolbar3 = (Toolbar) this.activity.findCachedViewById(ViewIds.toolbar);
        if (toolbar3 != null) {
            toolbar3.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarLayoutHeightListener(toolbar3, this));
        }
        ((Toolbar) this.activity.findCachedViewById(ViewIds.toolbar)).requestLayout();
    }
}
