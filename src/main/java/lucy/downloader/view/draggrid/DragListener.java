/*
 * Lets an outside owner veto a new drag and follow drag state and position.
 */
package lucy.downloader.view.draggrid;

public interface DragListener {

    /**
     * 是否正在拖拽过程中，如果是则不能再次拖拽
     */
    boolean isBusy();

    /**
     * 设置拖拽状态
     */
    void setDragging(boolean isDragging);

    /**
     * 设置当前拖动的position
     */
    void setDragPosition(int position);
}
