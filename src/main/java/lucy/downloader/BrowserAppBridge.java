package lucy.downloader;

import lucy.downloader.log.Logger;
import lucy.downloader.preferences.AppSettings;

/**
 * Member injection of BrowserApp: the object graph hands it its logger and settings.
 */
public final class BrowserAppBridge {
    /**
     * Has only static methods and is never instantiated.
     */
    private BrowserAppBridge() {
    }

    public static void bindLogger(BrowserApp app, Logger logger) {
        app.setLogger(logger);
    }

    public static void bindPreferences(BrowserApp app, AppSettings settings) {
        app.setPreferences(settings);
    }
}
