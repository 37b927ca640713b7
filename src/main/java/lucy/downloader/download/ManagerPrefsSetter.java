package lucy.downloader.download;

import lucy.downloader.preferences.AppSettings;

/**
 * Sets the injected settings on DownloadDispatcher.
 */
public final class ManagerPrefsSetter
{
    public static void setManagerPrefs(final DownloadDispatcher dispatcher, final AppSettings prefs) {
        dispatcher.prefs = prefs;
    }
}
