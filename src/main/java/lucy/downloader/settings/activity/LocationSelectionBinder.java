/*
 * Assigns the settings store to the picker's package-private field, which onCreate reads and the
 * select button writes.
 */
package lucy.downloader.settings.activity;

import lucy.downloader.preferences.AppSettings;

public final class LocationSelectionBinder {
    public static void setLocationStore(LocationSelectionActivity activity, AppSettings appSettings) {
        activity.locationStore = appSettings;

    }
}
