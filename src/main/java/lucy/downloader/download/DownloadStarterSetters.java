package lucy.downloader.download;

import lucy.downloader.data.task.TaskStore;
import lucy.downloader.log.Logger;
import lucy.downloader.preferences.AppSettings;

/**
 * Injection setters for DownloadStartListener's fields.
 */
public final class DownloadStarterSetters {
    public static void setFileHandler(DownloadStartListener obj, DownloadDependencies fileHandler) {
        obj.fileHandler = fileHandler;
    }

    public static void setTracker(DownloadStartListener obj, TaskStore tracker) {
        obj.tracker = tracker;
    }

    public static void setLogger(DownloadStartListener obj, Logger logger) {
        obj.logger = logger;
    }

    public static void setSettings(DownloadStartListener obj, AppSettings setting) {
        obj.settings = setting;
    }
}
