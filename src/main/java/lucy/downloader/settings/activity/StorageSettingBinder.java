/*
 * Assigns the settings store to the storage screen's package-private field, which onCreate and the
 * confirm listener use.
 */
package lucy.downloader.settings.activity;

import lucy.downloader.preferences.AppSettings;

public final class StorageSettingBinder {
    public static void setLocationStore(StorageSettingActivity activity, AppSettings appSettings) {
        activity.locationStore = appSettings;

    }
}
