/*
 * Lets code outside the package replace the schedulers injected into an ImageDownloadDialog;
 * loadFileSize reads them when it subscribes, so a change applies to the next size fetch.
 */
package lucy.downloader.dialog;

import io.reactivex.Scheduler;

public final class DialogSubscriptionAccessor {

    public static void setSubscribeScheduler(ImageDownloadDialog dialog, Scheduler scheduler) {
        dialog.subscribeScheduler = scheduler;
    }

    public static void setObserveScheduler(ImageDownloadDialog dialog, Scheduler scheduler) {
        dialog.observeScheduler = scheduler;
    }
}
