/*
 * BackgroundTask whose onRun does nothing, for callers that require a task.
 */
package lucy.downloader.browser.activity;

import lucy.downloader.utils.BackgroundTask;

public final class EmptyBackgroundTask implements BackgroundTask {
    EmptyBackgroundTask() {
    }

    @Override
    public void onRun() {
    }
}
