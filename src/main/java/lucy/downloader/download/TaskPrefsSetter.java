package lucy.downloader.download;

import lucy.downloader.preferences.AppSettings;

/**
 * Sets the injected settings on DownloadMonitor.
 */
public final class TaskPrefsSetter
{
    public static void setTaskPrefs(final DownloadMonitor monitor, final AppSettings settings) {
        monitor.settings = settings;
    }
}
