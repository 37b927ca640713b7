package lucy.downloader.browser.activity;

import lucy.downloader.utils.BackgroundTask;

/**
 * Does nothing, for callers that need a task but have no work to give.
 */
public final class EmptyBackgroundTask implements BackgroundTask {
    EmptyBackgroundTask() {
    }

    @Override
    public void run() {
    }
}
