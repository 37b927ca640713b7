/*
 * Blocks further swaps while a reorder animation plays: reorderEnabled, which updateReorder
 * checks, is false from the set's start to its end.
 */
package lucy.downloader.view.draggrid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ReorderAnimatorListener extends AnimatorListenerAdapter {

    final DragGridView grid;

    ReorderAnimatorListener(DragGridView grid){
        this.grid = grid;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        grid.reorderEnabled = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        grid.reorderEnabled = false;
    }
}
