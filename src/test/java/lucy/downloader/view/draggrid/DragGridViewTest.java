/*
 * Checks under Robolectric that DragGridView lays six 100 px cells out in two rows of three, and
 * that a press held with no listener set becomes a drag whose move over another cell asks the
 * adapter for a swap. Cells writes each swap request into the shared swaps list, which the test
 * then reads, and touch sends one event and drains the main looper so work the grid posted runs
 * before the next step.
 */
package lucy.downloader.view.draggrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lucy.videodownloaderforfacebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragGridViewTest {
    /**
     * Filled by Cells.swapItems in call order, one {from, to} pair per request; JUnit builds a new
     * test instance per method, so each test starts with it empty.
     */
    private final List<int[]> swaps = new ArrayList<>();

    /** Six cells of 100 px in three columns; records the swaps the grid asks for. */
    private class Cells extends BaseAdapter implements DragGridAdapter {
        public int getCount() { return 6; }
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses a recycled view when the grid passes one, and gives every cell a fixed 100 px
            // height so the grid height asserted in the test is known.
            view = view != null ? view : new View(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return view;
        }
        public void swapItems(int from, int to) { swaps.add(new int[]{from, to}); }
        public void onDragEnd() { }
        public void setHiddenPosition(int position) { }
        public boolean isFixedPosition(int position) { return false; }
        public void reset() { }
    }

    private void touch(View grid, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        // Runs whatever the grid posted while handling the event, so the assertions that follow
        // see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressWithoutListenerStartsADragThatReorders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragGridView grid = new DragGridView(activity, null);
        grid.setNumColumns(3);
        grid.setAdapter(new Cells());
        activity.setContentView(grid);
        // Lets the layout pass from setContentView run so getHeight and getWidth hold real values.
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows of 100 px and the gap between them.
        assertEquals(200 + (int) activity.getResources().getDimension(R.dimen.di), grid.getHeight());

        touch(grid, MotionEvent.ACTION_DOWN, 10, 50);
        // Advancing the looper clock by a second, with no ACTION_UP sent, is what turns the press
        // into the drag checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(grid.isDragging);
        grid.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // The press at (10, 50) was on cell 0; the test expects the cell under (width / 2, 150) to
        // be index 4, the middle column of the second row (1 * 3 + 1), hence the swap {0, 4}.
        touch(grid, MotionEvent.ACTION_MOVE, grid.getWidth() / 2, 150);
        assertArrayEquals(new int[]{0, 4}, swaps.get(0));
    }
}
