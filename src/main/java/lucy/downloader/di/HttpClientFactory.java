package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Source of the client that HttpApiFactory receives through its provider.
 */
public final class HttpClientFactory
        implements Factory<okhttp3.Cache> {

    private final AppModule module;

    public HttpClientFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public okhttp3.Cache get() {
        return HttpClientFactory.provideHttpClient(module);
    }

    public static okhttp3.Cache provideHttpClient(AppModule instance) {
        return HttpClientFactory.provideNonNullHttpClient(instance);
    }

    public static HttpClientFactory create(AppModule module) {
        return new HttpClientFactory(module);
    }

    /**
     * Throws if the module's httpClient returns null.
     */
    public static okhttp3.Cache provideNonNullHttpClient(AppModule instance) {
        return Preconditions.checkNotNull(instance.httpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
