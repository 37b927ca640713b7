package lucy.downloader.bootstrap;

import android.content.Context;

/**
 * Runs the startup sequence on the handler thread. The order matters: tasks must exist before they
 * run, and they are executed before their accepts check.
 */
class StartupTask implements Runnable {

  final Context context;

  final DownloadBootstrap bootstrap;

  StartupTask(DownloadBootstrap bootstrap, Context context) {

    this.bootstrap = bootstrap;
    this.context = context;
  }

  @Override public void run() {
    // Set up the tasks first, then run and check them.
    bootstrap.initialize(context);
    bootstrap.runTasks();
    bootstrap.checkTasks();
  }
}
