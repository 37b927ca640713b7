/*
 * An image task whose decode step passes the url and the context given at construction to
 * ResourceBitmaps.load and returns its bitmap.
 */
package lucy.ad.imageloader.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import lucy.ad.imageloader.ImageTask;
import lucy.ad.imageloader.ResourceBitmaps;

public class ResourceImageTask extends ImageTask {

    private Context context;

    public ResourceImageTask(final Handler handler, final String url, final Context poContext) {
        super(handler, url);
        context = poContext;
    }

    @Override
    protected Bitmap decode(final String loURL) {
        return ResourceBitmaps.load(context, loURL);
    }
}
