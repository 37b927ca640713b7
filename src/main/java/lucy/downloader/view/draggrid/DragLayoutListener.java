/*
 * One-shot layout callback: after the next layout pass it unregisters itself, then makes the grid
 * snapshot and float the pressed item.
 */
package lucy.downloader.view.draggrid;

import android.view.ViewTreeObserver;

class DragLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LongPressChecker outer;

    DragLayoutListener(LongPressChecker outer){
        this.outer = outer;
    }

    @Override
    public void onGlobalLayout() {
        outer.grid.removeLayoutListener(outer.grid, this);
        outer.grid.startDrag();
    }
}
