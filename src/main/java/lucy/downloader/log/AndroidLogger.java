package lucy.downloader.log;

import android.util.Log;

/**
 * Logger writing to the Android log: at debug level in debug builds, at info level otherwise.
 */
public final class AndroidLogger implements Logger {
    private final boolean debug;

    public AndroidLogger(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void log(String tag, String message) {
        // Every message is logged in both cases; only the level differs, so nothing is filtered
        // here.
        if (debug) {
            Log.d(tag, message);
        } else {
            Log.i(tag, message);
        }
    }
}
