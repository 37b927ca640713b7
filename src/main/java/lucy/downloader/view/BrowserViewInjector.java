/*
 * Gives the app's dependency injector static setters that write a BrowserView's package-private
 * fields, one value per call and with no check. A field stays unset until its setter runs, and the
 * setters do not depend on each other, so they can run in any order.
 */
package lucy.downloader.view;

import io.reactivex.Scheduler;
import lucy.downloader.connectivity.ConnectivityChecker;
import lucy.downloader.dialog.DownloadActionDialogs;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.UrlHelper;

/**
 * Static injection points for a tab (BrowserView); each setter only stores its value.
 */
public final class BrowserViewInjector {
    /**
     * Private, so the class only ever serves as a holder of static setters.
     */
    private BrowserViewInjector() {
    }

    public static void setSettings(BrowserView tab, AppSettings settings) {
        tab.settings = settings;
    }

    public static void setDownloadActionDialogs(BrowserView tab, DownloadActionDialogs dialogs) {
        tab.downloadActionDialogs = dialogs;
    }

    public static void setUrlHelper(BrowserView tab, UrlHelper urlHelper) {
        tab.urlHelper = urlHelper;
    }

    public static void setScheduler(BrowserView tab, Scheduler scheduler) {
        tab.scheduler = scheduler;
    }

    public static void setObserver(BrowserView tab, Scheduler observer) {
        tab.observer = observer;
    }

    public static void setConnectivityChecker(BrowserView tab, ConnectivityChecker checker) {
        tab.connectivityChecker = checker;
    }
}
