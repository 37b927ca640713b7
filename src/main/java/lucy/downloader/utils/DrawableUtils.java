/*
 * Draws letter icons: it picks a colour from the letter, draws a rounded square in that colour,
 * and centres the white uppercase letter on it.
 */
package lucy.downloader.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Letter icons: a rounded square in a colour picked from the letter, with the letter on it.
 */
public final class DrawableUtils {
    private static final int[] COLORS = {
            0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFFB8C00, 0xFF00897B, 0xFF6D4C41, 0xFF3949AB
    };

    private DrawableUtils() {
    }

    public static int getLetterColor(Character letter, Application app) {
        char c = Character.toUpperCase(letter);
        // The uppercase character code picks an entry modulo 8, so 'a' and 'A' both give 65 % 8 =
        // 1, which is the second colour.
        return COLORS[c % COLORS.length];
    }

    public static Bitmap getRoundedLetterImage(Character letter, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(color);
        // The corner radius is a fifth of the shorter side; for example, 100 by 80 gives 16.
        float radius = Math.min(width, height) / 5f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, background);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        // The letter is 60% of the height.
        text.setTextSize(height * 0.6f);
        // ascent is negative and descent positive, so subtracting half their sum from the middle
        // places the glyph's box at the vertical centre.
        float y = height / 2f - (text.descent() + text.ascent()) / 2f;
        canvas.drawText(String.valueOf(Character.toUpperCase(letter)), width / 2f, y, text);
        return bitmap;
    }
}
