package lucy.downloader.log;

import android.util.Log;

/**
 * The app's logger. Instances come from the object graph; the static methods are for classes
 * outside it.
 */
public interface Logger {
    void log(String tag, String message);

    /**
     * The static helpers always log at debug level, whatever the instance setting.
     */
    static void log(String message) {
        Log.d("Logger", message);
    }

    static void logTagged(String tag, String message) {
        Log.d(tag, message);
    }
}
