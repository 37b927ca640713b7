/*
 * Dagger factory that hands out the module's HTTP cache through a chain of calls from get to
 * provideHttpCache to provideNonNullHttpCache, ending at AppModule.httpCache. Since that method
 * keeps its Cache in a field, every get returns the same instance.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Source of the HTTP cache that HttpApiFactory receives through its provider.
 */
public final class HttpCacheFactory
        implements Factory<okhttp3.Cache> {

    private final AppModule module;

    public HttpCacheFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public okhttp3.Cache get() {
        // Nothing is stored here; each get asks the module again.
        return HttpCacheFactory.provideHttpCache(module);
    }

    public static okhttp3.Cache provideHttpCache(AppModule instance) {
        return HttpCacheFactory.provideNonNullHttpCache(instance);
    }

    public static HttpCacheFactory create(AppModule module) {
        return new HttpCacheFactory(module);
    }

    /**
     * Throws if the module's httpCache returns null.
     */
    public static okhttp3.Cache provideNonNullHttpCache(AppModule instance) {
        return Preconditions.checkNotNull(instance.httpCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
