package lucy.downloader.data.config;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the ad-block allow list store from the application.
 */
public final class ConfigStoreFactory implements Factory<ConfigStore> {
    private final Provider<Application> applicationProvider;

    public ConfigStoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ConfigStoreFactory create(Provider<Application> applicationProvider) {
        return new ConfigStoreFactory(applicationProvider);
    }

    @Override
    public ConfigStore get() {
        return new ConfigStore(applicationProvider.get());
    }
}
