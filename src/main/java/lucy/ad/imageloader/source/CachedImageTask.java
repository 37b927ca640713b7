/*
 * An image task that reads its bitmap from the image cache, first setting that url's weight to 1.0
 * in the shared ImageCache.
 */
package lucy.ad.imageloader.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import lucy.ad.imageloader.BitmapDecoder;
import lucy.ad.imageloader.ImageCache;
import lucy.ad.imageloader.ImageTask;

public class CachedImageTask extends ImageTask {
   private Context context;

   public CachedImageTask(final Handler handler, final String url, final Context poContext) {
      super(handler, url);
      context = poContext;
   }

   @Override
   protected Bitmap decode(final String loURL) {
      ImageCache.getInstance().setWeight(loURL, 1.0F);
      return BitmapDecoder.decodeFromCache(context, loURL);
   }
}
