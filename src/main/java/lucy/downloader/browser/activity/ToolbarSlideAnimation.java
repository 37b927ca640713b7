package lucy.downloader.browser.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import lucy.downloader.ViewIds;

public final class ToolbarSlideAnimation extends Animation {
    final FacebookActivity activity;
    final int toolbarHeight;

    ToolbarSlideAnimation(FacebookActivity activity,  int toolbarHeight) {
        this.activity = activity;
        this.toolbarHeight = toolbarHeight;
    }

  @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        LinearLayout toolbarLayout = (LinearLayout) activity.findCachedView(ViewIds.TOOLBAR_LAYOUT);

        float heightVal = (float)toolbarHeight * interpolatedTime;

        toolbarLayout.setTranslationY(heightVal - (float)toolbarHeight);
        FacebookActivity.setToolbarProgress(activity, heightVal);
    }
}
