/*
 * Dagger factory for AdBlocker: create wraps the three providers, and get goes through
 * createAdBlocker to newInstance, which asks each provider for a value on that call and passes the
 * values to the AdBlocker constructor.
 */
package lucy.downloader.adblock;

import android.app.Application;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import lucy.downloader.log.Logger;

/**
 * Every get() builds a new AdBlocker, and each one starts its own hosts load; nothing is
 * cached here.
 */
public final class AdBlockerFactory implements Factory<AdBlocker> {
    private final Provider<Application> applicationProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<Logger> loggerProvider;

    public AdBlockerFactory(Provider<Application> applicationProvider, Provider<Scheduler> schedulerProvider, Provider<Logger> loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AdBlocker newInstance(Provider<Application> applicationProvider, Provider<Scheduler> schedulerProvider, Provider<Logger> loggerProvider) {
        // Providers are read in the order application, scheduler, logger; a null from any of them
        // fails the constructor's parameter checks before a load is started, and a null scheduler
        // is reported under the name diskScheduler.
        return new AdBlocker(applicationProvider.get(), schedulerProvider.get(), loggerProvider.get());
    }

    public static AdBlockerFactory create(Provider<Application> applicationProvider, Provider<Scheduler> schedulerProvider, Provider<Logger> loggerProvider) {
        return new AdBlockerFactory(applicationProvider, schedulerProvider, loggerProvider);
    }

    public AdBlocker createAdBlocker() {
        return newInstance(applicationProvider, schedulerProvider, loggerProvider);
    }

    @Override
    public AdBlocker get() {
        return createAdBlocker();
    }
}
