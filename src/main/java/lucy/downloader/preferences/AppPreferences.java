package lucy.downloader.preferences;

import android.content.SharedPreferences;

/**
 * The default SharedPreferences of the app, handed to the classes that take them.
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    /**
     * Wraps the given instance; no key is read or written here.
     */
    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
