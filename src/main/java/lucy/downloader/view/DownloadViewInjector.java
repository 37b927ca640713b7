/*
 * Lets the app component fill the chrome client's package-private fields from outside; each setter
 * writes one field with no check, in any order.
 */
package lucy.downloader.view;

import io.reactivex.Scheduler;
import lucy.downloader.favicon.FaviconLoader;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.view.modal.ModalPresenter;

/**
 * Static injection points for the chrome client (view.DownloadView); each setter only stores its
 * value.
 */
public final class DownloadViewInjector {
    /**
     * Private: the class only holds static setters.
     */
    private DownloadViewInjector() {
    }

    /**
     * onReceivedIcon calls faviconLoader without a null check, so this has to run before a page
     * icon arrives.
     */
    public static void setFaviconLoader(DownloadView view, FaviconLoader faviconLoader) {
        view.faviconLoader = faviconLoader;
    }

    public static void setSettings(DownloadView view, AppSettings settings) {
        view.settings = settings;
    }

    public static void setModalPresenter(DownloadView view, ModalPresenter modalPresenter) {
        view.modalPresenter = modalPresenter;
    }

    public static void setIoScheduler(DownloadView view, Scheduler ioScheduler) {
        view.ioScheduler = ioScheduler;
    }
}
