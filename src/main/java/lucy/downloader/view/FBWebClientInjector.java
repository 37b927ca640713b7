/*
 * Lets the app component fill FBWebClient's package-private fields from outside; each setter
 * writes one field with no check, and the setters can run in any order.
 */
package lucy.downloader.view;

import io.reactivex.Scheduler;
import lucy.downloader.adblock2.AllowListRepositoryImpl;
import lucy.downloader.log.Logger;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.policy.UrlBehaviorRegistry;
import lucy.downloader.utils.UrlHelper;

/**
 * Static injection points for FBWebClient; each setter only stores its value.
 */
public final class FBWebClientInjector {
    /**
     * Private: only static setters live here.
     */
    private FBWebClientInjector() {
    }

    public static void setUrlHelper(FBWebClient client, UrlHelper urlHelper) {
        client.urlHelper = urlHelper;
    }

    public static void setSettings(FBWebClient client, AppSettings settings) {
        client.settings = settings;
    }

    public static void setBehaviorRegistry(FBWebClient client, UrlBehaviorRegistry behaviorRegistry) {
        client.behaviorRegistry = behaviorRegistry;
    }

    public static void setAllowList(FBWebClient client, AllowListRepositoryImpl allowList) {
        // Every intercepted request reads allowList on a background thread, so this has to run
        // before the client gets its first request.
        client.allowList = allowList;
    }

    public static void setLogger(FBWebClient client, Logger logger) {
        client.logger = logger;
    }

    public static void setScheduler(FBWebClient client, Scheduler scheduler) {
        client.scheduler = scheduler;
    }

    public static void setObserver(FBWebClient client, Scheduler observer) {
        client.observer = observer;
    }
}
