/*
 * Static setters that write each DownloadDependencies field directly. They can do this because
 * those fields are package-private and this class is in the same package. Each setter overwrites
 * the previous value, null included, and a null instance throws NullPointerException.
 */
package lucy.downloader.download;

import android.app.DownloadManager;

import lucy.downloader.data.task.TaskStore;
import lucy.downloader.log.Logger;

public final class DownloadDependenciesInjector  {
    public static void setHelper(DownloadDependencies instance,
        TaskStore helper) {
        instance.helper = helper;
    }

    public static void setIoScheduler(DownloadDependencies instance,
        io.reactivex.Scheduler ioScheduler) {
        instance.ioScheduler = ioScheduler;
    }

    public static void setComputationScheduler(DownloadDependencies instance,
        io.reactivex.Scheduler computationScheduler) {
        instance.computationScheduler = computationScheduler;
    }

    public static void setMainScheduler(DownloadDependencies instance,
        io.reactivex.Scheduler mainScheduler) {
        instance.mainScheduler = mainScheduler;
    }

    public static void setRepository(DownloadDependencies instance, Logger repository) {
        instance.repository = repository;
    }

    public static void setDownloadManager(DownloadDependencies instance,
        DownloadManager downloadManager) {
        instance.downloadManager = downloadManager;
    }
}
