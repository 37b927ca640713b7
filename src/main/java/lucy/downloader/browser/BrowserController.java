package lucy.downloader.browser;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Scheduler;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.log.Logger;
import lucy.downloader.search.SearchEngineFactory;
import lucy.downloader.view.ActionController;
import lucy.downloader.view.BookmarkPresenter;
import lucy.downloader.view.BrowserView;
import lucy.downloader.view.ListPresenter;
import lucy.downloader.view.ProgressPresenter;

/**
 * The tab manager of the browser screen (also called BrowserManager): keeps the open tabs in
 * order and which one is current. A new foreground tab becomes current; closing the current tab
 * makes the one before it (or the next) current.
 */
public final class BrowserController {
    private final Application application;
    private final SearchEngineFactory navigator;
    private final Scheduler mainScheduler;
    private final Scheduler ioScheduler;
    private final Scheduler computationScheduler;
    private final ActionController homePageInitializer;
    private final BookmarkPresenter bookmarkPageInitializer;
    private final ListPresenter historyPageInitializer;
    private final ProgressPresenter downloadPageInitializer;
    private final Logger logger;

    private final List<BrowserView> tabs = new ArrayList<>();
    private BrowserView currentTab;

    public BrowserController(Application application, SearchEngineFactory navigator, Scheduler mainScheduler, Scheduler ioScheduler,
                             Scheduler computationScheduler, ActionController homePageInitializer,
                             BookmarkPresenter bookmarkPageInitializer, ListPresenter historyPageInitializer,
                             ProgressPresenter downloadPageInitializer, Logger logger) {
        this.application = application;
        this.navigator = navigator;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
        this.computationScheduler = computationScheduler;
        this.homePageInitializer = homePageInitializer;
        this.bookmarkPageInitializer = bookmarkPageInitializer;
        this.historyPageInitializer = historyPageInitializer;
        this.downloadPageInitializer = downloadPageInitializer;
        this.logger = logger;
    }

    /** The tab shown now, null when no tab is open. */
    public BrowserView getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Opens url in a new tab; a foreground tab becomes the current one. */
    public BrowserView newTab(FacebookActivity activity, String url, boolean foreground) {
        BrowserView tab = new BrowserView(activity, activity.newVideoSelectCallback());
        tabs.add(tab);
        logger.log("BrowserController", "New tab " + tabs.size() + ": " + url);
        if (foreground || currentTab == null) {
            if (currentTab != null) {
                currentTab.onPause();
            }
            currentTab = tab;
        }
        if (url != null) {
            loadInTab(tab, url);
        }
        return tab;
    }

    /**
     * Loads url into tab. The built pages have their own names: about:home (the home page the
     * settings name), about:bookmarks, about:history and about:downloads.
     */
    public void loadInTab(BrowserView tab, String url) {
        Map<String, String> headers = Collections.emptyMap();
        if ("about:home".equals(url)) {
            homePageInitializer.initialize(tab.getWebView(), headers);
        } else if ("about:bookmarks".equals(url)) {
            bookmarkPageInitializer.initialize(tab.getWebView(), headers);
        } else if ("about:history".equals(url)) {
            historyPageInitializer.initialize(tab.getWebView(), headers);
        } else if ("about:downloads".equals(url)) {
            downloadPageInitializer.initialize(tab.getWebView(), headers);
        } else {
            tab.loadUrl(url);
        }
    }

    /** Closes tab; when it was current, the tab before it (or else the first one) takes over. */
    public void closeTab(BrowserView tab) {
        int index = tabs.indexOf(tab);
        if (index < 0) {
            return;
        }
        tabs.remove(index);
        tab.destroy();
        if (tab == currentTab) {
            currentTab = tabs.isEmpty() ? null : tabs.get(Math.max(0, index - 1));
            if (currentTab != null) {
                currentTab.onResume();
            }
        }
    }

    public void closeAll() {
        for (BrowserView tab : new ArrayList<>(tabs)) {
            tab.destroy();
        }
        tabs.clear();
        currentTab = null;
    }

    /** Resumes the current tab's page (timers, video) after the screen comes back. */
    public void resumeCurrentTab() {
        if (currentTab != null) {
            currentTab.onResume();
        }
    }
}
