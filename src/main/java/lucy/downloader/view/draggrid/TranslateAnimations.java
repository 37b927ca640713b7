/*
 * Builds an unstarted set that moves a view's translationX from x1 to x2 and its translationY from
 * y1 to y2 together. Timing and easing come from the set that contains it.
 */
package lucy.downloader.view.draggrid;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslateAnimations {

    public static AnimatorSet createTranslateAnimator(View target, float x1, float x2, float y1, float y2) {
        ObjectAnimator translateAnimatorX = ObjectAnimator.ofFloat(target, "translationX", x1, x2);
        ObjectAnimator translateAnimatorY = ObjectAnimator.ofFloat(target, "translationY", y1, y2);
        AnimatorSet translateSet = new AnimatorSet();
        translateSet.playTogether(translateAnimatorX, translateAnimatorY);
        return translateSet;
    }

}
