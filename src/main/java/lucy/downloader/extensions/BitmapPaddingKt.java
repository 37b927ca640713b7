/*
 * Returns a copy of a bitmap framed by a transparent margin by drawing the source onto a larger
 * ARGB_8888 canvas at an offset. A half-saturation Paint is also built once, when the class loads.
 */
package lucy.downloader.extensions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

import lucy.downloader.utils.LocaleUtils2;

public final class BitmapPaddingKt {
    private static final Paint grayscalePaint;

    public static final Bitmap pad(Bitmap source) {
        Intrinsics.checkParameterIsNotNull(source, "$this$pad");

        int padding = LocaleUtils2.dpToPx(4.0F);
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth() + padding,
                source.getHeight() + padding,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawARGB(0, 0, 0, 0);
        // Integer division happens before the cast, so a padding of 9 px gives an offset of 4 and
        // leaves 5 px on the right and bottom.
        float half = (float) (padding / 2);
        canvas.drawBitmap(source, half, half, new Paint(2));
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "Bitmap.createBitmap(widt\u2026AP_FLAG))\n        }\n    }");
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "let {\n    val padding = \u2026_FLAG))\n        }\n    }\n}");
        return bitmap;
    }

    static {
        Paint localPaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0.5 moves colors halfway toward gray; 0 would remove color entirely.
        colorMatrix.setSaturation(0.5F);
        localPaint.setColorFilter((ColorFilter) new ColorMatrixColorFilter(colorMatrix));
        grayscalePaint = localPaint;
    }
}
