/*
 * Scrolls the grid while a dragged item is held near its bottom or top edge, scrolling 20 px and
 * re-posting itself every 25 ms on the grid's handler.
 */
package lucy.downloader.view.draggrid;

class AutoScrollRunnable implements Runnable {

    final DragGridView grid;

    AutoScrollRunnable(DragGridView grid){
        this.grid = grid;
    }

    public void run() {
        // 已滑动到最顶端|最底端
        if (grid.getFirstVisiblePosition() == 0
                || grid.getLastVisiblePosition() == grid.getCount() - 1) {
            grid.handler.removeCallbacks(grid.autoScrollRunnable);
        }
        int speed = 0;
        // With a 1000 px grid the bounds are 200 and 800, so moveY above 800 scrolls down, below
        // 200 scrolls up, and anything between stops the chain.
        if (grid.moveY > grid.scrollLowerBound) {
            // 向下滚动
            speed = 20;
            grid.handler.postDelayed(grid.autoScrollRunnable, 25);
        } else if (grid.moveY >= grid.scrollUpperBound) {
            speed = 0;
            grid.handler.removeCallbacks(grid.autoScrollRunnable);
        } else {
            // 向上滚动
            speed = -20;
            grid.handler.postDelayed(grid.autoScrollRunnable, 25);
        }
        grid.smoothScrollBy(speed, 10);
    }
}
