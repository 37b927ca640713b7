/*
 * An ImageView that asks the shared ImageLoader for a url's bitmap and shows it once delivered.
 * loadImage records the requested url in pendingUrl, the apply methods record what is shown in
 * currentUrl, and onDraw requests pendingUrl again when the shown bitmap has been recycled.
 * Subclasses supply the placeholder and decide in onBitmapLoaded whether a delivered bitmap is
 * applied.
 */
package lucy.ad.imageloader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import lucy.ad.imageloader.ImageCache;
import lucy.ad.imageloader.ImageLoader;

public abstract class BaseLazyLoadImageView extends ImageView {

    /**
     * Last url passed to loadImage, so a subclass can match delivered bitmaps against it.
     */
    protected String pendingUrl;
    /**
     * Url now on screen; null after a transparent placeholder or a recycled bitmap.
     */
    protected String currentUrl;

    private DrawableInterceptor interceptor;

    public BaseLazyLoadImageView(final Context context,
            final AttributeSet attrs) {
      super(context, attrs);
   }

    public BaseLazyLoadImageView(final Context context) {
        super(context);
    }

    @Override
    protected void onDraw(final Canvas loCanvas) {
        final Drawable drawable = getDrawable();
        // Only bitmap drawables can hold recycled content; other drawables draw normally.
        final boolean drawFromLazy = drawable != null
                && drawable instanceof BitmapDrawable;
        if (drawFromLazy) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A recycled bitmap cannot be drawn, so the view requests its image again instead of
            // drawing.
            if (bitmap != null && !bitmap.isRecycled()) {
                super.onDraw(loCanvas);
            } else {
                // If pendingUrl is null or empty, loadImage throws here during drawing. currentUrl is
                // cleared so the same url is not skipped as already shown.
                currentUrl = null;
                loadImage(pendingUrl);
            }
        } else {
            super.onDraw(loCanvas);
        }
    }

    public void applyBitmap(final Bitmap loBitmap,
            final String url) {
        boolean abortByInterceptor = false;
        // The interceptor sees the bitmap wrapped as a drawable; a true result stops the bitmap
        // from being set.
        if (interceptor != null) {
            final BitmapDrawable bitmapDrawable = new BitmapDrawable(
                    getResources(), loBitmap);
            abortByInterceptor = interceptor.intercept(this, bitmapDrawable);
        }

        if (!abortByInterceptor) {
            super.setImageBitmap(loBitmap);
        }
        // Set even when the interceptor aborted, so a later loadImage with the same url is
        // skipped.
        currentUrl = url;
        ImageCache.getInstance().setWeight(url, 1.0F);
    }

    public void applyDrawable(final Drawable drawable,
            final String url) {
        super.setImageDrawable(drawable);
        currentUrl = url;
    }

    public abstract void showPlaceholder();

    public abstract boolean onBitmapLoaded(final Bitmap loBitmap,
            final String url);

    protected void loadImage(final String url) {

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("the url can not be NULL");
        } else {
            // The same url already on screen starts no new load.
            if (url.equals(currentUrl)) {
                return;
            }
        }

        pendingUrl = url;
        ImageLoader.getInstance().load(this, url);
    }
}
