/*
 * Moves the activity's toolbar layout up over the animation's run by a growing share of distance,
 * and reports the remaining visible height back to the activity on each frame.
 */
package lucy.downloader.browser.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import lucy.downloader.ViewIds;

public final class ToolbarHideAnimation extends Animation {
    final FacebookActivity activity;
    final int distance;

    ToolbarHideAnimation(FacebookActivity activity, int distance) {
        this.activity = activity;
        this.distance = distance;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // At progress 0.25 with distance 200, the toolbar moves up by 50 and the visible
        // height becomes 150.
        float offset = interpolatedTime * ((float) this.distance);
        LinearLayout linearLayout = (LinearLayout) this.activity.findCachedViewById(ViewIds.toolbar_layout);
        // A negative translation moves the layout upward. The shift reaches the full distance at
        // interpolatedTime 1, where the reported visible height becomes 0.
        linearLayout.setTranslationY(-offset);
        FacebookActivity.setToolbarVisibleHeight(this.activity, ((float) this.distance) - offset);
    }
}
