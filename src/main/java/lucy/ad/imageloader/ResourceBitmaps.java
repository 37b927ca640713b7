/*
 * A suffix that parses as an int is used as a resource id; otherwise it is looked up as a drawable
 * name in the app's package. An id of 0 means nothing was found and gives null. Bitmap resources
 * decode directly; other drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size.
 */
package lucy.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps of bundled drawables, named by url as {@code res://<id>} or {@code res://<drawable name>}.
 */
public class ResourceBitmaps {
    public static final String SCHEME = "res://";

    private ResourceBitmaps() {
    }

    public static Bitmap load(Context context, String url) {
        if (context == null || url == null || !url.startsWith(SCHEME)) {
            return null;
        }
        String name = url.substring(SCHEME.length());
        int id;
        try {
            id = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        if (id == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        if (bitmap != null) {
            return bitmap;
        }
        // Shapes and vectors do not decode: draw them.
        Drawable drawable = ContextCompat.getDrawable(context, id);
        if (drawable == null) {
            return null;
        }
        // Drawables without an intrinsic size report -1, which becomes a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
