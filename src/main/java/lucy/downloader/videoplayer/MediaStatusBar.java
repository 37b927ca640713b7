/*
 * A player status bar with a back button, title texts, an icon, and left and right selectors, each
 * made of a MediaArrowIcon plus a separate tap area. Clicks are forwarded to an optional
 * MediaStatusBarListener. A selector click also moves the indicator, so after any selection
 * exactly one side is marked. resetArrows clears both indicators.
 */
package lucy.downloader.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

public class MediaStatusBar extends LinearLayout implements View.OnClickListener {
    private MediaArrowIcon leftArrow, rightArrow;
    private TextView titleView, subtitleView;
    private ImageView backButton, iconView;
    private View leftArea, rightArea;
    private MediaStatusBarListener listener;


    private void initView(Context context) {
        inflate(context, R.layout.c5, this);
        backButton = (ImageView) findViewById(R.id.hw);
        titleView = (TextView) findViewById(R.id.i3);
        leftArrow = (MediaArrowIcon) findViewById(R.id.hy);
        subtitleView = (TextView) findViewById(R.id.i2);
        iconView = (ImageView) findViewById(R.id.hx);
        rightArrow = (MediaArrowIcon) findViewById(R.id.i0);
        leftArea = findViewById(R.id.hz);
        rightArea = findViewById(R.id.i1);

        // The arrow drawables are assigned in code after inflation, not taken from the layout.
        leftArrow.setIcon(R.drawable.ck);
        rightArrow.setIcon(R.drawable.dd);

        backButton.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        leftArea.setOnClickListener(this);
        rightArea.setOnClickListener(this);
        // Both indicators start hidden, so neither side is marked until the user picks one.
        resetArrows();
    }

    public MediaStatusBar(Context context, AttributeSet attr) {
        super(context, attr);
        this.initView(context);
    }
    public MediaStatusBar(Context context, AttributeSet attr, int styleId) {
        super(context, attr, styleId);
        this.initView(context);
    }
    public void setListener(MediaStatusBarListener listener) {
        this.listener = listener;
    }

    public void resetArrows() {
        leftArrow.setIndicatorVisible(false);
        rightArrow.setIndicatorVisible(false);
    }

    // implements OnClickListener
    @Override
    public void onClick(View v) {
        int view_id = v.getId();
        switch (view_id) {
            case R.id.hw:
                if (listener != null) {
                    listener.onBack();
                }
                // Back returns at once, leaving the arrow indicators as they were.
                return;
            case R.id.hy:
            case R.id.hz:
                if (listener != null) {
                    listener.onLeftSelected();
                }
                // The indicators are updated after the listener call, and even with no listener
                // set, so the bar shows the selection on its own.
                leftArrow.setIndicatorVisible(true);
                rightArrow.setIndicatorVisible(false);
                break;
            case R.id.i0:
            case R.id.i1:
                if (listener != null) {
                    listener.onRightSelected();
                }
                rightArrow.setIndicatorVisible(true);
                leftArrow.setIndicatorVisible(false);
                break;
            // Other ids are ignored.
            default:
                return;
        }
    }
}
