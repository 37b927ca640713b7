/*
 * Each frame offsets the toolbar above its slot by the part still hidden and reports the shown
 * height to the activity through setToolbarProgress.
 */
package lucy.downloader.browser.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import lucy.downloader.ViewIds;

/**
 * Slides the toolbar back down into view as the animation progresses.
 */
public final class ToolbarShowAnimation extends Animation {
    final FacebookActivity activity;
    final int toolbarHeight;

    ToolbarShowAnimation(FacebookActivity activity,  int toolbarHeight) {
        this.activity = activity;
        this.toolbarHeight = toolbarHeight;
    }

  @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        LinearLayout toolbarLayout = (LinearLayout) activity.findCachedView(ViewIds.TOOLBAR_LAYOUT);

        // Example: height 120 at interpolatedTime 0.25 gives 30 shown pixels and translationY -90;
        // at 1 the offset is 0.
        float heightVal = (float)toolbarHeight * interpolatedTime;

        toolbarLayout.setTranslationY(heightVal - (float)toolbarHeight);
        FacebookActivity.setToolbarProgress(activity, heightVal);
    }
}
