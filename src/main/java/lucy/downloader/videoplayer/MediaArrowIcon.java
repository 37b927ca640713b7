/*
 * A compound view that inflates a layout into this FrameLayout and keeps two image children: an
 * icon whose drawable callers set, and an indicator that callers show or hide. All three
 * constructors run init_view, so both references are set before any public method can be called.
 */
package lucy.downloader.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lucy.videodownloaderforfacebook.R;

public class MediaArrowIcon extends FrameLayout {
    private ImageView icon;
    private ImageView indicator;

    public MediaArrowIcon(Context context) {
        super(context);
        init_view(context);
    }

    public MediaArrowIcon(Context context, AttributeSet attr) {
        super(context, attr);
        init_view(context);
    }

    public MediaArrowIcon(Context context, AttributeSet attr, int style_id) {
        super(context, attr, style_id);
        init_view(context);
    }
    private void init_view(Context context) {
        inflate(context, R.layout.by, this);
        icon = (ImageView) findViewById(R.id.fn);
        indicator = (ImageView) findViewById(R.id.bh);
    }

    // public
    public void setIcon(int res_id) {
        icon.setImageResource(res_id);
    }
    public void setIndicatorVisible(boolean visible) {
        // Hidden uses INVISIBLE rather than GONE, so the indicator keeps its space and the
        // surrounding layout does not shift when it toggles.
        indicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
