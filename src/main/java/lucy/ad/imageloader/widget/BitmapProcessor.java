/*
 * Transforms a delivered bitmap before a lazy-load view shows it.
 */
package lucy.ad.imageloader.widget;

import android.graphics.Bitmap;

public interface BitmapProcessor {

    Bitmap process(final Bitmap loBitmap);

}
