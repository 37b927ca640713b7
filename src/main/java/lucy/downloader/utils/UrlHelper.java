package lucy.downloader.utils;

import lucy.downloader.preferences.AppPreferences;
import lucy.downloader.preferences.AppSettings;

/**
 * The settings and preferences the browser classes reach URL-related choices through.
 */
public final class UrlHelper {
    /**
     * Package-private and not final, so UrlHelperInjector can replace them after construction.
     */
    AppSettings settings;
    AppPreferences preferences;

    public UrlHelper(AppSettings settings, AppPreferences preferences) {
        this.settings = settings;
        this.preferences = preferences;
    }
}
