/*
 * Lets code outside FacebookActivity assign its dependency fields, one static method per field,
 * each taking the activity and the value. A later call overwrites the earlier value, and nothing
 * is validated or read back here.
 */
package lucy.downloader.browser.activity;

import android.os.Handler;

import io.reactivex.Scheduler;
import lucy.downloader.browser.BrowserController;
import lucy.downloader.data.history.HistoryRepository;
import lucy.downloader.export.loader.PageLoader;
import lucy.downloader.export.pipeline.ExportSource;
import lucy.downloader.log.Logger;
import lucy.downloader.search.SearchEngineFactory;
import lucy.downloader.utils.UrlHelper;
import lucy.downloader.view.ActionController;
import lucy.downloader.view.ToolbarView;

/**
 * Static injection points that assign FacebookActivity fields directly. Each setter only stores
 * its value, with no null check or ordering rule. setSubscriber and setObserver store schedulers
 * that VideoDialogTask uses through getSubscriber and getObserver for its size requests.
 */
public final class FacebookActivityFieldSetter {
    public static void setHandler(FacebookActivity activity, Handler handler) {
        activity.handler = handler;
    }

    /**
     * setScheduler, setSubscriber and setObserver all accept a Scheduler yet write three distinct
     * fields, so the compiler cannot catch a call made to the wrong one.
     */
    public static void setScheduler(FacebookActivity activity, Scheduler scheduler) {
        activity.scheduler = scheduler;
    }

    public static void setBrowser(FacebookActivity activity, BrowserController browser) {
        activity.browser = browser;
    }

    /**
     * Takes the same HistoryRepository type as setHistoryRepository but fills bookmarkRepository,
     * so swapped arguments still compile and put each repository in the other's field.
     */
    public static void setBookmarkRepository(FacebookActivity activity, HistoryRepository bookmarkRepository) {
        activity.bookmarkRepository = bookmarkRepository;
    }

    public static void setExportSource(FacebookActivity activity, ExportSource exportSource) {
        activity.exportSource = exportSource;
    }

    public static void setLogger(FacebookActivity activity, Logger logger) {
        activity.logger = logger;
    }

    public static void setUrlHelper(FacebookActivity activity, UrlHelper urlHelper) {
        activity.urlHelper = urlHelper;
    }

    public static void setToolbarView(FacebookActivity activity, ToolbarView toolbarView) {
        activity.toolbarView = toolbarView;
    }

    public static void setHistoryRepository(FacebookActivity activity, HistoryRepository historyRepository) {
        activity.historyRepository = historyRepository;
    }

    public static void setPageLoader(FacebookActivity activity, PageLoader pageLoader) {
        activity.pageLoader = pageLoader;
    }

    /**
     * The field named view takes an ActionController, not an Android View.
     */
    public static void setView(FacebookActivity activity, ActionController view) {
        activity.view = view;
    }

    /**
     * The navigator field takes a SearchEngineFactory.
     */
    public static void setNavigator(FacebookActivity activity, SearchEngineFactory navigator) {
        activity.navigator = navigator;
    }

    public static void setSubscriber(FacebookActivity activity, Scheduler scheduler) {
        activity.subscriber = scheduler;
    }

    public static void setObserver(FacebookActivity activity, Scheduler scheduler) {
        activity.observer = scheduler;
    }
}
