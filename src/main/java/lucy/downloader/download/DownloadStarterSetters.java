/*
 * Static setters that write the package-visible dependency fields of a DownloadStartListener from
 * outside the package; each writes one field with no checking, so null passes through.
 */
package lucy.downloader.download;

import lucy.downloader.data.task.TaskStore;
import lucy.downloader.log.Logger;
import lucy.downloader.preferences.AppSettings;

public final class DownloadStarterSetters {
    public static void setFileHandler(DownloadStartListener listener, DownloadDependencies fileHandler) {
        listener.fileHandler = fileHandler;
    }

    public static void setTracker(DownloadStartListener listener, TaskStore tracker) {
        listener.tracker = tracker;
    }

    public static void setLogger(DownloadStartListener listener, Logger logger) {
        listener.logger = logger;
    }

    public static void setSettings(DownloadStartListener listener, AppSettings settings) {
        listener.settings = settings;
    }
}
