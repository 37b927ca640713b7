package lucy.downloader.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for lists whose data changes while a layout pass runs (download
 * progress): an inconsistency between the adapter and the laid-out rows is dropped instead of
 * crashing, and the next change lays the list out again.
 */
public class RecycleLinearLayoutManager extends LinearLayoutManager {
    public RecycleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is swallowed; other layout errors still throw.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The adapter changed during layout; the pending notify lays it out again.
        }
    }
}
