/*
 * Holds the task store, the three RxJava schedulers, the logger and the Android DownloadManager;
 * DownloadDependenciesInjector fills each field.
 */
package lucy.downloader.download;

import android.app.DownloadManager;

import lucy.downloader.data.task.TaskStore;
import lucy.downloader.log.Logger;

public class DownloadDependencies
{

    TaskStore helper;
    io.reactivex.Scheduler ioScheduler;
    io.reactivex.Scheduler computationScheduler;
    io.reactivex.Scheduler mainScheduler;
    Logger repository;
    DownloadManager downloadManager;
}
