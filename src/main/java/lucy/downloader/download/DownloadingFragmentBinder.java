/*
 * Static setter that assigns AppSettings to a DownloadingListFragment's package-visible settings
 * field.
 */
package lucy.downloader.download;

import lucy.downloader.preferences.AppSettings;

public final class DownloadingFragmentBinder {
    public static void setSettings(DownloadingListFragment fragment, AppSettings settings) {
        fragment.settings = settings;
    }
}
