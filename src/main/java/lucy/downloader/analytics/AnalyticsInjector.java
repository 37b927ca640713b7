/*
 * Sets Analytics' package-visible preferences field directly, so AppSettings can be supplied
 * without going through the constructor's injection.
 */
package lucy.downloader.analytics;

import lucy.downloader.preferences.AppSettings;

public final class AnalyticsInjector {

    public static void setPreferences( Analytics instance,  AppSettings preferences) {
        instance.preferences = preferences;
    }
}
