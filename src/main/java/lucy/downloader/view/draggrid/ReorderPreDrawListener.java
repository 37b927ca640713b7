/*
 * Defers the reorder animation to the first pre-draw after a swap. It removes itself, animates
 * from the old drag position, records the new one, and returns true so the frame draws.
 */
package lucy.downloader.view.draggrid;

import android.view.ViewTreeObserver;

class ReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final DragGridView grid;
    final ViewTreeObserver observer;
    final int position;

    ReorderPreDrawListener(DragGridView grid,ViewTreeObserver observer,int position){
        this.grid = grid;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        observer.removeOnPreDrawListener(this);
        grid.animateReorder(grid.dragPosition, position);
        grid.dragPosition = position;
        return true;
    }
}
