/*
 * Runs once the long-press timeout passes without the finger leaving the pressed item. It turns
 * the press into a drag unless the listener is busy or the item is fixed.
 */
package lucy.downloader.view.draggrid;

import android.view.ViewTreeObserver;

import lucy.downloader.utils.VibratorUtils;

class LongPressChecker implements Runnable {

    final DragGridView grid;

    LongPressChecker(DragGridView grid){
        this.grid = grid;
    }

    public void run() {
        // 不能在拖动过程中拖动
        if (grid.dragListener != null && grid.dragListener.isBusy()) {
            return;
        }
        // 固定位置，不能被拖动
        if (grid.adapter.isFixedPosition(grid.dragPosition)) {
            return;
        }

        VibratorUtils.vibrate(grid.downView);
        grid.isDragging = true;
        if (grid.dragListener != null) {
            grid.dragListener.setDragging(true);
            grid.dragListener.setDragPosition(grid.dragPosition);
        }
        // start the drag after the next layout pass
        ViewTreeObserver layoutObserver = grid.getViewTreeObserver();
        layoutObserver.addOnGlobalLayoutListener(new DragLayoutListener(
                this));
        // Keeps parent views from intercepting the following moves, so they reach the grid's
        // onTouchEvent.
        grid.requestDisallowInterceptTouchEvent(true);
    }
}
