/*
 * An overlay that shows a text message with one of three icon slots. setStatusIcon chooses the
 * slot from the drawable id. Two specific drawable ids switch to fixed icon views from the layout,
 * and any other id is loaded into the primary icon. setMessage only sets the text.
 */
package lucy.downloader.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

public class MediaInfoDialog extends RelativeLayout {
    private ImageView primaryIcon, firstIcon, secondIcon;
    private TextView messageView;

    private void initView(Context context) {
        inflate(context, R.layout.bz, this);
        primaryIcon = (ImageView) findViewById(R.id.hn);
        messageView = (TextView) findViewById(R.id.hm);
        firstIcon = (ImageView) findViewById(R.id.hj);
        secondIcon = (ImageView) findViewById(R.id.hk);
    }

    public MediaInfoDialog(Context context) {
        super(context);
        this.initView(context);
    }
    public MediaInfoDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }
    public MediaInfoDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }
    public void setStatusIcon(int resId) {
        // First special id: the primary icon is removed from layout (GONE) and the first fixed
        // icon is shown. Execution then continues to the line after the branches, which hides the
        // second icon.
        if (resId == R.drawable.c0) {
            primaryIcon.setVisibility(View.GONE);
            firstIcon.setVisibility(View.VISIBLE);
        } else if (resId == R.drawable.c1) {
            primaryIcon.setVisibility(View.GONE);
            firstIcon.setVisibility(View.INVISIBLE);
            secondIcon.setVisibility(View.VISIBLE);
            // Returns early because the shared line after the branches would otherwise hide the
            // second icon that was just made visible.
            return;
        } else {
            // Any other id is drawn by the primary icon, and both fixed icons are hidden.
            primaryIcon.setImageResource(resId);
            primaryIcon.setVisibility(View.VISIBLE);
            firstIcon.setVisibility(View.INVISIBLE);
        }
        secondIcon.setVisibility(View.INVISIBLE);
    }
    public void setMessage(String msg) {
        messageView.setText(msg);
    }
}
