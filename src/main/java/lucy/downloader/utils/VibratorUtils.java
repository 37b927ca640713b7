/*
 * Provides a static vibrate(View) entry point whose empty body performs no action.
 */
package lucy.downloader.utils;

import android.os.Vibrator;
import android.view.View;

public class VibratorUtils {
    private static Vibrator vibrator;
    public static void vibrate(View view){
    }
}
