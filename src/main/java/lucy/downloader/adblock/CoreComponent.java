package lucy.downloader.adblock;

import android.app.Application;

import d.a.Completable;
import d.a.Scheduler;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

import lucy.downloader.log.Logger;

public final class CoreComponent implements AdBlockComponent {
    /**
     * Holds the parseLine used by LineAppender for every hosts line.
     */
    public static final HostParser Companion = new HostParser(null);
    private final Application application;
    private final HashSet<String> hosts;
    private final Logger logger;

    /**
     * These static accessors let HostsLoader reach private fields.
     */
    public static final Application getApplication(CoreComponent coreComponent) {
        return coreComponent.application;
    }

    private final Completable createLoadObservable() {
        return Completable.fromAction(new HostsLoader(this));
    }

    public static final HashSet getHosts(CoreComponent coreComponent) {
        return coreComponent.hosts;
    }

    public static final Logger getLogger(CoreComponent coreComponent) {
        return coreComponent.logger;
    }

    public CoreComponent(Application application, Scheduler scheduler, Logger logger) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(scheduler, "diskScheduler");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.application = application;
        this.logger = logger;
        // hosts must exist before subscribe, since the load may start at once on the scheduler.
        // Until it finishes, readers see an empty set.
        this.hosts = new HashSet<>();
        // Load the hosts list in the background
        createLoadObservable().subscribeOn(scheduler).subscribe();
    }
}
