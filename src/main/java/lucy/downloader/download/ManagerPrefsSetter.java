package lucy.downloader.download;

import lucy.downloader.preferences.AppSettings;

/**
 * Sets the injected settings on DownloadManager3.
 */
public final class ManagerPrefsSetter
{
    public static void setManagerPrefs(final DownloadManager3 downloadManager3, final AppSettings prefs) {
        downloadManager3.prefs = prefs;
    }
}
