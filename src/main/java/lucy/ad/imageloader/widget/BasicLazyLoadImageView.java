/*
 * An image view clipped to rounded corners of 12 pixels that loads through the base class, shows a
 * placeholder for empty urls, and applies a delivered bitmap only if it is for the url most
 * recently requested. An optional BitmapProcessor transforms the bitmap before it is shown.
 */
package lucy.ad.imageloader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import lucy.ad.imageloader.ImageLoader;

public class BasicLazyLoadImageView extends BaseLazyLoadImageView {

    /**
     * Drawable resource id for the placeholder; 0 means a transparent drawable with no url.
     */
    int placeholderRes = 0;
    /**
     * Width and height are cached in onLayout for the corner clip in onDraw.
     */
    float viewWidth;
    float viewHeight;
    private BitmapProcessor processor;

    public BasicLazyLoadImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicLazyLoadImageView(final Context context) {
        super(context);
    }

    private final void trackAndLoad(final String url,
            final boolean visible) {
        if (visible) {
            ImageLoader.getInstance().getTrackedUrls().add(url);
        } else {
            ImageLoader.getInstance().getTrackedUrls().remove(url);
        }
        if (TextUtils.isEmpty(url)) {
            showPlaceholder();
        } else {
            super.loadImage(url);
        }
    }

    @Override
    public void showPlaceholder() {
        if (placeholderRes == 0) {
            applyDrawable(new ColorDrawable(Color.TRANSPARENT), null);
        } else {
            setImageResource(placeholderRes);
        }
    }

    @Override
    public final void loadImage(final String url) {
        // Always passes false, so the url is removed from the loader's tracked urls. An empty url
        // shows the placeholder instead of throwing, also when the base onDraw reloads pendingUrl.
        trackAndLoad(url, false);
    }

    @Override
    public final boolean onBitmapLoaded(final Bitmap loBitmap, final String url) {
        // A bitmap for an older request returns false and is not shown, so a reused view never
        // displays a stale image; url must be non-null here.
        if (url.equals(pendingUrl)) {
            applyBitmap(processor != null ? processor.process(loBitmap) : loBitmap, url);
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top,
            final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(final Canvas loCanvas) {
        // Views too small for two 12 pixel corners draw unclipped.
        if (viewWidth < 12 || viewHeight <= 12) {
            super.onDraw(loCanvas);
        } else {
            // Traces the outline clockwise with a quadratic curve at each corner; for a 100 by 50
            // view the top edge runs from x 12 to 88, then curves down to (100, 12).
            final Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(viewWidth - 12, 0);
            path.quadTo(viewWidth, 0, viewWidth,
                    12);
            path.lineTo(viewWidth,
                    viewHeight - 12);
            path.quadTo(viewWidth, viewHeight, viewWidth - 12,
                    viewHeight);
            path.lineTo(12, viewHeight);
            path.quadTo(0, viewHeight, 0,
                    viewHeight - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            loCanvas.clipPath(path);
            super.onDraw(loCanvas);
        }
    }

}
