/*
 * Runs a Runnable inline when already on the looper thread of background handler 2, otherwise
 * posts it there.
 */
package lucy.downloader.bootstrap.task;

import lucy.downloader.utils.BackgroundThreads;

public abstract class UiTaskRunner {

  private boolean isOnUiThread() {
    return BackgroundThreads.getHandler(2)
        .getLooper().getThread().getId() == Thread.currentThread().getId();
  }

  protected void runOnHandlerThread(Runnable runnable) {
    if (isOnUiThread()) {
      runnable.run();
    } else {
      BackgroundThreads.post(2, runnable);
    }
  }
}
