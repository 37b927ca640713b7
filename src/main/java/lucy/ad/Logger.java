package lucy.ad;

import android.util.Log;

/**
 * Thin logging wrapper to avoid outputting any information to logs when
 * {@link LogSwitch#enabled} is false.
 */
public class Logger {
    static public void debug(Object message) {
        if (LogSwitch.enabled) {
            Log.d("pole_ad", String.valueOf(message));
        }
    }

    static public void debug(String tag, Object message) {
        if (LogSwitch.enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    /**
     * Only routes through the two-argument overload under the "pole_ad" tag, which checks the
     * switch again.
     */
    static public void error(Object msg) {
        if (LogSwitch.enabled) {
            Logger.error("pole_ad", msg);
        }
    }

    static public void error(String tag, Object msg) {
        if (LogSwitch.enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
