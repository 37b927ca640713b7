/*
 * Ad-host filter backed by an in-memory set of host names that starts empty and is filled by a
 * HostsLoader run on the given scheduler once the constructor subscribes. Until that load adds its
 * entries, isAd returns false for every url. The static getters let HostsLoader reach the private
 * application, set and logger.
 */
package lucy.downloader.adblock;

import android.app.Application;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

import lucy.downloader.log.Logger;

public final class AdBlocker implements AdBlockComponent {
    public static final HostParser Companion = new HostParser(null);
    private final Application application;
    private final HashSet<String> hosts;
    private final Logger logger;

    public static final Application getApplication(AdBlocker adBlocker) {
        return adBlocker.application;
    }

    private final Completable createLoadObservable() {
        return Completable.fromAction(new HostsLoader(this));
    }

    public static final HashSet getHosts(AdBlocker adBlocker) {
        return adBlocker.hosts;
    }

    public static final Logger getLogger(AdBlocker adBlocker) {
        return adBlocker.logger;
    }

    public AdBlocker(Application application, Scheduler scheduler, Logger logger) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(scheduler, "diskScheduler");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.application = application;
        this.logger = logger;
        this.hosts = new HashSet<>();
        // Load the hosts list in the background
        createLoadObservable().subscribeOn(scheduler).subscribe();
    }

    /**
     * Matches the url's host and each parent domain of it against the hosts list, so an entry
     * "ads.example.com" also blocks "x.ads.example.com".
     */
    @Override
    public boolean isAd(String url) {
        // A null url, or one in which Uri finds no host, is never an ad.
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Entries are compared with the lowercased host, so only lowercase entries can match; for
        // example, x.ads.example.com checks itself, then ads.example.com, example.com and com, and
        // stops at com because it has no dot.
        host = host.toLowerCase();
        while (true) {
            if (hosts.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            host = host.substring(dot + 1);
        }
    }
}
