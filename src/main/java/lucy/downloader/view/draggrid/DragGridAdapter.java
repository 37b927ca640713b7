/*
 * Callbacks the drag grid makes into its adapter to reorder, hide and pin items.
 */
package lucy.downloader.view.draggrid;

public interface DragGridAdapter {

    void swapItems(int fromPosition, int toPosition);
    void onDragEnd();
    void setHiddenPosition(int position);
    /**
     * 是否固定位置
     */
    boolean isFixedPosition(int position);
    void reset();
}
