/*
 * Static helpers for volume and brightness. Volume calls go to AudioManager's music stream each
 * time. Brightness is read from the window attributes; a negative value, meaning the window
 * follows the system, is replaced by the system setting scaled down from 0..255. Brightness is
 * written only when the context is an Activity.
 */
package lucy.downloader.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Music stream volume through AudioManager; brightness (0..1) of the activity's window, falling
 * back to the system brightness while the window follows the system.
 */
final class VolumeBrightnessHelper {
    private VolumeBrightnessHelper() {
    }

    static int getVolume(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    static int getMaxVolume(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flags 0 changes the volume without showing the system volume panel or playing a sound.
     */
    static void setVolume(Context context, int volume) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    static float getBrightness(Context context) {
        if (context instanceof Activity) {
            float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
            if (brightness >= 0) {
                return brightness;
            }
        }
        // Example: a system value of 128 gives 128/255 ≈ 0.502. 255 is also the default when the
        // setting is missing, which gives 1.0.
        int system = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return system / 255f;
    }

    static void setBrightness(Context context, float brightness) {
        // For any other context the call does nothing, since only an Activity has a window to
        // change.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // Changing the field alone is not enough; the window applies the new brightness only
            // once setAttributes is called.
            params.screenBrightness = brightness;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
