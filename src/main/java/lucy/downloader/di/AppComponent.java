/*
 * Declares the dependency graph's entry points: two accessors for ad-block objects and
 * twenty-three void inject overloads, each taking an object the caller has already built, such as
 * an activity, fragment, view or helper.
 */
package lucy.downloader.di;

import lucy.downloader.BrowserApp;
import lucy.downloader.DownloadLinkFragment;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.billing.BillingManager;
import lucy.downloader.bootstrap.DownloadBootstrap;
import lucy.downloader.bootstrap.source.handler.HandlerTask;
import lucy.downloader.bootstrap.source.navigation.NavigationManager;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.adblock.AdBlocker;
import lucy.downloader.adblock.NoOpAdBlocker;
import lucy.downloader.dialog.ImageDownloadDialog;
import lucy.downloader.download.DownloadCountManager;
import lucy.downloader.download.DownloadMonitor;
import lucy.downloader.download.DownloadDispatcher;
import lucy.downloader.download.DownloadStartListener;
import lucy.downloader.download.DownloadingListFragment;
import lucy.downloader.download.handler.DownloadTaskHandler;
import lucy.downloader.update.UpdateDialog;
import lucy.downloader.settings.activity.LocationSelectionActivity;
import lucy.downloader.settings.activity.StorageSettingActivity;
import lucy.downloader.utils.UrlHelper;
import lucy.downloader.view.BrowserView;
import lucy.downloader.view.DownloadView;
import lucy.downloader.view.FBWebClient;

/**
 * Holds only methods with no body, so all behavior lies in whatever implements this interface.
 */
public interface AppComponent {

    /**
     * AdBlocker and NoOpAdBlocker come from two separate getters, so a caller can ask for either
     * type directly without an inject target.
     */
    AdBlocker getAdBlocker();

    NoOpAdBlocker getNoOpAdBlocker();

    /**
     * Overloads are chosen at compile time by the argument's static type; a subclass of a listed
     * type goes to the overload of its nearest listed supertype.
     */
    void inject(BrowserApp browserApp);

    void inject(DownloadMonitor downloadMonitor);

    void inject(DownloadingListFragment fragment);

    void inject(ImageDownloadDialog dialog);

    void inject(FacebookActivity facebookActivity);

    void inject(UrlHelper urlHelper);

    void inject(Analytics analytics);

    void inject(FBWebClient fbWebClient);

    void inject(HandlerTask handlerTask);

    void inject(NavigationManager navigationManager);

    void inject(FilesActivity filesActivity);

    void inject(DownloadCountManager countManager);

    void inject(DownloadDispatcher downloadDispatcher);

    void inject(DownloadLinkFragment linkFragment);

    void inject(StorageSettingActivity storageSettingActivity);

    void inject(DownloadBootstrap downloadBootstrap);

    void inject(BillingManager billingManager);

    void inject(UpdateDialog updateDialog);

    void inject(DownloadView downloadView);

    void inject(BrowserView downloadItem);

    void inject(DownloadStartListener downloadStartListener);

    void inject(DownloadTaskHandler downloadTaskHandler);

    /**
     * Adding a new injectable class means adding another overload here; a second overload for the
     * same type would not compile.
     */
    void inject(LocationSelectionActivity locationSelectionActivity);

}
