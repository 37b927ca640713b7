/*
 * Dagger Factory that builds FaviconLoader from application and logger providers. get,
 * createFaviconLoader and the static newInstance each create a new FaviconLoader, pulling a value
 * from both providers every time, so this factory caches nothing; create only wraps the two
 * providers.
 */
package lucy.downloader.favicon;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import lucy.downloader.log.Logger;

public final class FaviconLoader_Factory implements Factory<FaviconLoader> {

    private final Provider<Application> applicationProvider;
    private final Provider<Logger> loggerProvider;

    public FaviconLoader_Factory(Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public FaviconLoader get() {
        return newInstance(this.applicationProvider, this.loggerProvider);
    }

    /**
     * The scoping of the providers decides whether loaders share the same Application and Logger;
     * this method just calls get on each.
     */
    public static FaviconLoader newInstance(Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
        return new FaviconLoader(applicationProvider.get(), loggerProvider.get());
    }

    public static FaviconLoader_Factory create(Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
        return new FaviconLoader_Factory(applicationProvider, loggerProvider);
    }

    public FaviconLoader createFaviconLoader() {
        return newInstance(this.applicationProvider, this.loggerProvider);
    }
}
