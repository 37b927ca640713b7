package lucy.downloader.filesmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The downloads list's empty state: a centred text shown over the list while it has no rows.
 */
public class EmptyLayout extends FrameLayout {
    /** The state the list shows when it has no rows. */
    public static final int STATE_EMPTY = 1003;

    private final TextView text;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // Gravity centres the text inside the view; the layout gravity centres the view vertically
        // in the frame.
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden; only showState makes it visible.
        setVisibility(GONE);
    }

    public void setEmptyText(int resId) {
        text.setText(resId);
    }

    /** Shows the layout in the given state (STATE_EMPTY shows the empty text). */
    public void showState(int state) {
        // Any other state hides the text but still shows the layout.
        text.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Hides the whole layout; the text keeps the visibility it had.
        setVisibility(GONE);
    }
}
