package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lucy.downloader.search.request.HttpApi;

/**
 * Builds the HTTP API from a cache resolved at get time, so a scoped cache is reused and an
 * unscoped one is rebuilt each call.
 */
public final class HttpApiFactory implements Factory<HttpApi> {

    private final AppModule module;
    private final Provider<okhttp3.Cache> cacheProvider;

    public HttpApiFactory(AppModule module, Provider<okhttp3.Cache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public HttpApi get() {
        return HttpApiFactory.provideHttpApi(module, cacheProvider);
    }

    public static HttpApiFactory create(AppModule module, Provider<okhttp3.Cache> cacheProvider) {
        return new HttpApiFactory(module, cacheProvider);
    }

    public static HttpApi provideHttpApi(AppModule instance, Provider<okhttp3.Cache> cacheProvider) {
        // The cache is resolved before the module is asked, so a failure in the cache binding
        // surfaces first.
        return HttpApiFactory.provideNonNullHttpApi(instance, cacheProvider.get());
    }

    public static HttpApi provideNonNullHttpApi(AppModule instance, okhttp3.Cache cache) {
        // Throws when httpApi returns null for the given cache.
        return Preconditions.checkNotNull(instance.httpApi(cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
