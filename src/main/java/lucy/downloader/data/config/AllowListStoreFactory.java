/*
 * Dagger factory that builds a new allow list store on every get call, taking the application from
 * its provider at that moment rather than when the factory is made.
 */
package lucy.downloader.data.config;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the ad-block allow list store from the application.
 */
public final class AllowListStoreFactory implements Factory<AllowListStore> {
    private final Provider<Application> applicationProvider;

    public AllowListStoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AllowListStoreFactory create(Provider<Application> applicationProvider) {
        return new AllowListStoreFactory(applicationProvider);
    }

    @Override
    public AllowListStore get() {
        // No instance is cached here, so two calls give two helpers over the same database file.
        return new AllowListStore(applicationProvider.get());
    }
}
