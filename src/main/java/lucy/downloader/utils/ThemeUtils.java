/*
 * Reads theme colors and produces tinted bitmaps. tintBitmap picks one of two color resources and
 * renders the drawable to a bitmap through getBitmapFromDrawable. It then redraws that bitmap with
 * an SRC_IN color filter into a new bitmap, while theme attributes are resolved through
 * getThemeAttrColor.
 */
package lucy.downloader.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lucy.videodownloaderforfacebook.R;

public final class ThemeUtils {
    private static final TypedValue typedValue = new TypedValue();


    public final static int getAccentColor(Context ctx) {
        return getThemeAttrColor(ctx, R.attr.dj);
    }

    public static int getThemeAttrColor(Context context, int attr) {
        // Resolves attr against the context's theme and returns transparent when it is unset;
        // recycle hands the array back to the framework, so it must not be read afterwards.
        TypedArray typeArray = context.obtainStyledAttributes(typedValue.data, new int[]{attr});
        int color = typeArray.getColor(0, Color.TRANSPARENT);
        typeArray.recycle();
        return color;
    }


    public static Bitmap tintBitmap(Context cxt, int res, boolean isDark) {
        int tintColor = isDark ? getDarkTintColor(cxt) : getLightTintColor(cxt);
        Bitmap srcBitmap = getBitmapFromDrawable(cxt, res);
        Bitmap destBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its color with the tint. The
        // intermediate source bitmap is recycled because only the tinted copy is returned.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        new Canvas(destBitmap).drawBitmap(srcBitmap, 0, 0, paint);
        srcBitmap.recycle();
        return destBitmap;
    }

    /**
     * statusBarColor exists only from API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getStatusBarColor(Context ctx) {
        return getThemeAttrColor(ctx, android.R.attr.statusBarColor);
    }

    public static Bitmap getBitmapFromDrawable(Context cxt, int res) {
        Drawable drawable = getTintedDrawable(cxt, res);
        // Sizes the bitmap to the drawable's intrinsic dimensions, and createBitmap throws
        // IllegalArgumentException when either of them is zero or negative.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static int getLightTintColor(Context cxt) {
        return ContextCompat.getColor(cxt, R.color.ct);
    }

    private static Drawable getTintedDrawable(Context cxt, int res) {
        // A missing drawable fails fast with NullPointerException. Below API 21 the drawable is
        // wrapped and mutated, giving it its own state separate from other users of the resource.
        android.graphics.drawable.Drawable drawable = ContextCompat.getDrawable(cxt, res);
        java.util.Objects.requireNonNull(drawable);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return drawable;
        } else {
            return DrawableCompat.wrap(drawable).mutate();
        }
    }

    private static int getDarkTintColor(Context cxt) {
        return ContextCompat.getColor(cxt, R.color.cs);
    }
}
