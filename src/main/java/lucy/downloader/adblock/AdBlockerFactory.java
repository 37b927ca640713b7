package lucy.downloader.adblock;

import android.app.Application;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import lucy.downloader.log.Logger;

/**
 * Every get() builds a new CoreComponent, and each one starts its own hosts load; nothing is
 * cached here.
 */
public final class AdBlockerFactory implements Factory<CoreComponent> {
    private final Provider<Application> applicationProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<Logger> loggerProvider;

    public AdBlockerFactory(Provider<Application> applicationProvider, Provider<Scheduler> schedulerProvider, Provider<Logger> loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each provider is asked once per call, so scoping depends on the providers passed in.
     */
    public static CoreComponent newInstance(Provider<Application> applicationProvider, Provider<Scheduler> schedulerProvider, Provider<Logger> loggerProvider) {
        return new CoreComponent(applicationProvider.get(), schedulerProvider.get(), loggerProvider.get());
    }

    public static AdBlockerFactory create(Provider<Application> applicationProvider, Provider<Scheduler> schedulerProvider, Provider<Logger> loggerProvider) {
        return new AdBlockerFactory(applicationProvider, schedulerProvider, loggerProvider);
    }

    public CoreComponent createAdBlocker() {
        return newInstance(applicationProvider, schedulerProvider, loggerProvider);
    }

    @Override
    public CoreComponent get() {
        return createAdBlocker();
    }
}
