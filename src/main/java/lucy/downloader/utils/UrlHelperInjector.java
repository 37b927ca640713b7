/*
 * Static setters that overwrite UrlHelper's package-private settings and preferences fields,
 * giving a helper its values after construction.
 */
package lucy.downloader.utils;

import lucy.downloader.preferences.AppPreferences;
import lucy.downloader.preferences.AppSettings;

/**
 * Member injection of UrlHelper.
 */
public final class UrlHelperInjector {
    private UrlHelperInjector() {
    }

    public static void setSettings(UrlHelper helper, AppSettings settings) {
        helper.settings = settings;
    }

    public static void setPreferences(UrlHelper helper, AppPreferences preferences) {
        helper.preferences = preferences;
    }
}
