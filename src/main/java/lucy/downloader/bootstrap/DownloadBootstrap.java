/*
 * Lazily creates a single bootstrap object that registers two tasks and runs them off the caller's
 * thread. start hands a StartupTask to the handler thread. That task calls initialize, which fills
 * the shared TaskQueue with the history task and then the navigation task, and then calls runTasks
 * followed by checkTasks.
 */
package lucy.downloader.bootstrap;

import android.content.Context;

import lucy.downloader.BrowserApp;
import lucy.downloader.bootstrap.source.handler.HandlerTask;
import lucy.downloader.bootstrap.source.navigation.QuickAccessDatabase;
import lucy.downloader.bootstrap.task.TaskQueue;
import lucy.downloader.bootstrap.task.UiTaskRunner;
import lucy.downloader.preferences.AppSettings;

public class DownloadBootstrap extends UiTaskRunner {

    AppSettings settings;
    private static DownloadBootstrap instance;
    private TaskQueue taskQueue;
    private QuickAccessDatabase repository = new QuickAccessDatabase(BrowserApp.getApplication());

    private DownloadBootstrap() {
        // Injector.
        BrowserApp.getComponent().inject(this);
    }

    public static synchronized DownloadBootstrap getInstance() {
        if (instance == null) {
            instance = new DownloadBootstrap();
        }
        return instance;
    }

    private void startAsync(Context context) {
        runOnHandlerThread(new StartupTask(this, context));
    }

    /**
     * checkTasks and runTasks use taskQueue, which stays null until this runs. Each call appends
     * another pair of tasks to the same shared queue.
     */
    final void initialize(Context context) {
        setUpTasks();
    }

    private void setUpTasks() {
        taskQueue = TaskQueue.getInstance();
        taskQueue.add(new HandlerTask());
        taskQueue.add(repository.createNavigationTask());
    }

    public void start(Context context) {
        startAsync(context);
    }

    public void checkTasks() {
        taskQueue.checkTasks();
    }

    public void runTasks() {
        taskQueue.runTasks();
    }

}
