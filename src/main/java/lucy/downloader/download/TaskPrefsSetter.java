package lucy.downloader.download;

import lucy.downloader.preferences.AppSettings;

/**
 * Sets the injected settings on DownloadManager2.
 */
public final class TaskPrefsSetter
{
    public static void setTaskPrefs(final DownloadManager2 downloadManager2, final AppSettings settings) {
        downloadManager2.settings = settings;
    }
}
