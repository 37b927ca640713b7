/*
 * Lets a caller take over showing a loaded image; returning true stops the view setting the
 * bitmap.
 */
package lucy.ad.imageloader.widget;

import android.graphics.drawable.Drawable;

public interface DrawableInterceptor {

    /**
     * @return false for continue
     */
    boolean intercept(final BaseLazyLoadImageView target,
            final Drawable drawable);

}
