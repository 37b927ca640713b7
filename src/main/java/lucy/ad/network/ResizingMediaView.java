/*
 * MediaView whose height is forced to 9/16 of its width.
 */
package lucy.ad.network;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.formats.MediaView;

class ResizingMediaView extends MediaView {

    final AdmobEngine engine;

    ResizingMediaView(AdmobEngine engine, Context context) {
        super(context);
        this.engine = engine;
    }

    // Forces a 16:9 height based on the measured width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer math runs before the cast, so a 1080 px width spec gives 9720 / 16 = 607,
        // truncated from 607.5; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec((int) (float) (View.MeasureSpec.getSize(widthMeasureSpec) * 9 / 16), View.MeasureSpec.EXACTLY));
    }
}
