package lucy.downloader.browser.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import lucy.downloader.ViewIds;

/**
 * Slides the toolbar up by a fraction of distance as the animation progresses.
 */
public final class ToolbarSlideAnimation2 extends Animation {
    final FacebookActivity activity;
    final int distance;

    ToolbarSlideAnimation2(FacebookActivity facebookActivity, int i) {
        this.activity = facebookActivity;
        this.distance = i;
    }

    @Override
    protected void applyTransformation(float f, Transformation transformation) {
        // At progress f = 0.25 with distance 200, the toolbar moves up by 50 and the visible
        // height becomes 150.
        float f2 = f * ((float) this.distance);
        LinearLayout linearLayout = (LinearLayout) this.activity.findCachedViewById(ViewIds.toolbar_layout);
        linearLayout.setTranslationY(-f2);
        FacebookActivity.setToolbarVisibleHeight(this.activity, ((float) this.distance) - f2);
    }
}
