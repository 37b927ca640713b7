/*
 * A grid whose items can be long-pressed and dragged to new positions. dispatchTouchEvent records
 * the pressed item and posts a LongPressChecker. Once that fires and a layout pass follows,
 * startDrag hides the item in the adapter and floats a translucent bitmap of it in a separate
 * window. onTouchEvent then moves that window, swaps items through the adapter as the finger
 * crosses other cells, and runs AutoScrollRunnable near the edges. Each swap is animated on the
 * next pre-draw, and reorderEnabled blocks further swaps meanwhile. Lifting or cancelling the
 * touch, or rotating, removes the floating view and clears the hidden position.
 */
package lucy.downloader.view.draggrid;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.lucy.videodownloaderforfacebook.R;

import java.util.LinkedList;
import java.util.List;

public class DragGridView extends GridView {

	private WindowManager windowManager;
	private WindowManager.LayoutParams dragLayoutParams;

	private int statusBarHeight;

	DragListener dragListener;
	DragGridAdapter adapter;
	private int moveX;
	/**
	 * Last finger y in grid coordinates during a drag; set only in onTouchEvent and read by
	 * AutoScrollRunnable.
	 */
	int moveY;

	private int downX;
	private int downY;
	/**
	 * Adapter position under the finger. It is set on each down and advanced by
	 * ReorderPreDrawListener after each swap.
	 */
	int dragPosition;
	/**
	 * Finger offset inside the pressed cell, so the floating image keeps the same grip point.
	 */
	private int touchOffsetX;
	private int touchOffsetY;
	/**
	 * Screen coordinates minus grid coordinates of the touch; adding them turns grid positions
	 * into window positions.
	 */
	private int rawOffsetX;
	private int rawOffsetY;
	boolean isDragging;
	/**
	 * False while a reorder animation runs; updateReorder makes no swap then.
	 */
	boolean reorderEnabled = true;
	private int orientation;

	private ImageView dragImage;
	private Bitmap dragBitmap;
	/**
	 * Top-fifth and bottom-fifth lines of the grid height, recomputed on each down for
	 * auto-scroll.
	 */
	int scrollUpperBound;
	int scrollLowerBound;
	View downView = null;

	/**
	 * Created on the constructing thread's looper; both runnables are posted to it and cancelled
	 * through it.
	 */
	Handler handler = new Handler();
	private Runnable longPressChecker = new LongPressChecker(this);
	Runnable autoScrollRunnable = new AutoScrollRunnable(this);


	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Reads the internal status_bar_height dimension by reflection. Any failure is printed and 0
	 * is returned, so the drag image is then not shifted for the status bar.
	 */
	public static int getStatusBarHeight(Context context){
		Class<?> dimenClass = null;
		Object dimens = null;
		java.lang.reflect.Field field = null;
		int resourceId = 0, statusBarHeight = 0;
		try {
			dimenClass = Class.forName("com.android.internal.R$dimen");
			dimens = dimenClass.newInstance();
			field = dimenClass.getField("status_bar_height");
			resourceId = Integer.parseInt(field.get(dimens).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	private void updateDragPosition(int x, int y) {

		// Window position = finger position minus grip offset plus raw offset. Example: a down at
		// grid x 150 in a cell whose left is 100 gives touchOffsetX 50; with rawX 170, rawOffsetX
		// is 20, so a move to x 300 places the image at 270.
		dragLayoutParams.x = x - touchOffsetX + rawOffsetX;
		// isFullscreen returns false, so the status-bar height is always subtracted.
		int statusOffset = isFullscreen() ? 0 : statusBarHeight;
		dragLayoutParams.y = y - touchOffsetY + rawOffsetY - statusOffset;
		windowManager.updateViewLayout(dragImage, dragLayoutParams);

		updateReorder(x, y);

		// Each move re-posts the scroll check, so auto-scroll starts only while the finger is
		// moving; the pending one is dropped first so only one scroll chain runs.
		handler.removeCallbacks(autoScrollRunnable);
		handler.post(autoScrollRunnable);
	}

	private void createDragView(Bitmap bitmap, int x, int y) {
		// Drops any image left from an earlier drag, so only one floating view is in the window
		// manager.
		removeDragView();
		dragLayoutParams = new WindowManager.LayoutParams();
		dragLayoutParams.format = PixelFormat.TRANSLUCENT;
		// Top-left gravity makes x and y plain offsets from the top-left corner.
		dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		dragLayoutParams.x = x - touchOffsetX + rawOffsetX;
		int statusOffset = isFullscreen() ? 0 : statusBarHeight;
		dragLayoutParams.y = y - touchOffsetY + rawOffsetY - statusOffset;
		dragLayoutParams.alpha = 0.55f;
		dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not touchable, so the finger's events keep going to the grid beneath the image.
		dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		dragImage = new ImageView(getContext());
		dragImage.setImageBitmap(bitmap);
		windowManager.addView(dragImage, dragLayoutParams);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	void removeLayoutListener(View view,
			ViewTreeObserver.OnGlobalLayoutListener listener) {
		// removeGlobalOnLayoutListener is the older name, used below API 16.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		} else {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		}
	}

	private boolean isTouchInView(View v, int x, int y) {
		if (v == null)
			return false;

		int left = v.getLeft();
		int top = v.getTop();
		// Bounds are in grid coordinates, like MotionEvent.getX/getY here, and are inclusive at
		// both edges.
		return x >= left && x <= left + v.getWidth() && y >= top
				&& y <= top + v.getHeight();
	}

	private void updateReorder(int x, int y) {
		// A swap happens only when the finger is over another valid, non-fixed cell and no reorder
		// animation is running. The hidden position follows the item, and dragPosition is advanced
		// later in the pre-draw listener.
		int pos = this.pointToPosition(x, y);
		if (adapter.isFixedPosition(pos))
			return;
		if (pos != dragPosition && pos != INVALID_POSITION && reorderEnabled) {
			adapter.swapItems(dragPosition, pos);
			adapter.setHiddenPosition(pos);

			ViewTreeObserver observer = getViewTreeObserver();
			observer.addOnPreDrawListener(new ReorderPreDrawListener(this,observer,pos));
		}
	}

	private void init(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		statusBarHeight = getStatusBarHeight(context);
		orientation = context.getResources().getConfiguration().orientation;
	}

	final void startDrag() {
		adapter.setHiddenPosition(dragPosition);
		// The child index is the adapter position minus the first visible position; if that child
		// is absent, nothing floats, but the item stays hidden.
		View view = getChildAt(dragPosition
				- getFirstVisiblePosition());
		if (view == null)
			return;
		view.setDrawingCacheEnabled(true);
		// Copies the drawing cache so the bitmap survives the cache being destroyed on the next
		// lines.
		dragBitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(false);
		createDragView(dragBitmap, downX, downY);
	}

	final void animateReorder(int oldPosition, int newPosition) {
		boolean isForward = newPosition > oldPosition;
		List<Animator> resultList = new LinkedList<>();
		// Moving forward, each cell from old to new-1 starts one slot to the right, or, for the
		// last column, in the first column one row down, and then slides home. Example with 3
		// columns, 1 to 4: cell 1 starts at +width, cell 2 at -2 widths and +1 height, and cell 3
		// at +width.
		if (isForward) {
			int numColumns = getNumColumns();
			// A column count of 0 skips the animation; the modulo below would otherwise throw
			// ArithmeticException.
			if(numColumns == 0) return;
			for (int pos = oldPosition; pos < newPosition; pos++) {
				View view = getChildAt(pos - getFirstVisiblePosition());
				// Cells scrolled out of sight have no child view and are not animated.
				if(view == null) continue;
				if ((pos + 1) % numColumns == 0) {
					resultList.add(TranslateAnimations
									.createTranslateAnimator(view,
											-(view.getWidth() * (numColumns - 1)),
											0, view.getHeight(), 0));
				} else {
					resultList.add(TranslateAnimations
									.createTranslateAnimator(view, view.getWidth(), 0,
											0, 0));
				}
			}
		} else {
			int numColumns = getNumColumns();
			if(numColumns == 0) return;
			// Moving backward, cells new+1 to old start one slot to the left, or, for the first
			// column, in the last column one row up. Since pos is positive, (pos + numColumns) %
			// numColumns equals pos % numColumns.
			for (int pos = oldPosition; pos > newPosition; pos--) {
				View view = getChildAt(pos - getFirstVisiblePosition());
				if(view == null) continue;
				if ((pos + numColumns) % numColumns == 0) {
					resultList.add(TranslateAnimations
									.createTranslateAnimator(view,
											view.getWidth() * (numColumns - 1), 0,
											-view.getHeight(), 0));
				} else {
					resultList.add(TranslateAnimations
									.createTranslateAnimator(view, -view.getWidth(), 0,
											0, 0));
				}
			}
		}

		AnimatorSet resultSet = new AnimatorSet();
		resultSet.playTogether(resultList);
		// All cell animations share 300 ms and one easing curve; the listener toggles
		// reorderEnabled around them.
		resultSet.setDuration(300);
		resultSet.setInterpolator(new AccelerateDecelerateInterpolator());
		resultSet.addListener(new ReorderAnimatorListener(this));
		resultSet.start();
	}

	private void removeDragView() {
		if (dragImage != null && windowManager != null) {
			windowManager.removeView(dragImage);
			dragImage = null;
		}
	}

	private void stopDrag() {
		adapter.setHiddenPosition(AdapterView.INVALID_POSITION);
		removeDragView();
	}

	private boolean isFullscreen() {
		return false;
	}

	public void resetDrag() {
		stopDrag();
		// Also clears the listener's dragging flag, which stopDrag alone leaves set.
		dragListener.setDragging(false);
		adapter.setHiddenPosition(AdapterView.INVALID_POSITION);
	}

	public void restoreState() {
		resetDrag();
		// Additionally asks the adapter to reset; onConfigurationChanged calls this when the
		// orientation changes.
		adapter.reset();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			dragPosition = pointToPosition(downX, downY);

			// Coordinates are relative to the grid; a down on empty space skips all drag setup.
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}

			downView = getChildAt(dragPosition - getFirstVisiblePosition());
			touchOffsetY = downY - downView.getTop();
			touchOffsetX = downX - downView.getLeft();
			// Raw minus local gives the grid's on-screen offset, which is reused for every later
			// move.
			rawOffsetY = (int) (ev.getRawY() - downY);
			rawOffsetX = (int) (ev.getRawX() - downX);
			scrollUpperBound = getHeight() / 5;
			scrollLowerBound = getHeight() * 4 / 5;
			// The drag starts only if neither a move out of the cell nor an up or cancel removes
			// this first.
			handler.postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			// These are locals; the moveX/moveY fields that auto-scroll reads are set only in
			// onTouchEvent.
			int moveX = (int) ev.getX();
			int moveY = (int) ev.getY();
			if (!isTouchInView(downView, moveX, moveY)) {
				handler.removeCallbacks(longPressChecker);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(longPressChecker);
			handler.removeCallbacks(autoScrollRunnable);
			break;
		}
		// Every event still goes through the normal GridView dispatch, so taps and scrolling keep
		// working.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// An orientation change aborts any drag and, once an adapter is set, restores it; a repeat
		// of the same orientation does nothing.
		if (newConfig.orientation != orientation) {
			orientation = newConfig.orientation;
			isDragging = false;
			if (adapter != null) {
				requestDisallowInterceptTouchEvent(false);
				restoreState();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measured unbounded, the grid's own height is one row, which is what the rows multiply.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Height = padding + rows × one-row height + the di dimension between rows. Example: 7
		// items in 3 columns give (7+3-1)/3 = 3 rows, so 3 row heights and 2 gaps.
		int top = getListPaddingTop();
		int bottom = getListPaddingBottom();
		int availableHeight = getMeasuredHeight() - top - bottom
				- getVerticalFadingEdgeLength() * 2;

		int numColumns = getNumColumns();
		int rowCount = (getCount() + numColumns - 1) / numColumns;
		int height = top
				+ rowCount
				* availableHeight
				+ (int) (getResources().getDimension(R.dimen.di)
				* (rowCount - 1)) + bottom;
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While dragging, every event is consumed here, so the grid itself does not scroll with
		// the finger.
		if (isDragging && dragImage != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				moveX = (int) ev.getX();
				moveY = (int) ev.getY();
				updateDragPosition(moveX, moveY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isDragging = false;
				stopDrag();
				// Releases the snapshot reference, tells the adapter the drag ended and lets
				// parents intercept touches again.
				dragBitmap = null;
				adapter.onDragEnd();
				requestDisallowInterceptTouchEvent(false);
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Adapters not implementing DragGridAdapter are rejected with IllegalStateException,
		// because the drag code calls the adapter through that interface.
		if (!(adapter instanceof DragGridAdapter)) {
			throw new IllegalStateException("the adapter must be implements DragGridAdapter");
		}
		this.adapter = (DragGridAdapter) adapter;
	}

	@Override
	public void setColumnWidth(int columnWidth) {
		super.setColumnWidth(columnWidth);
	}
}
