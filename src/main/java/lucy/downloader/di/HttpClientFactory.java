package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Source of the client that HttpApiFactory receives through its provider.
 */
public final class HttpClientFactory
        implements Factory<f.f_2> {

    private final AppModule module;

    public HttpClientFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public f.f_2 get() {
        return HttpClientFactory.provideHttpClient(module);
    }

    public static f.f_2 provideHttpClient(AppModule instance) {
        return HttpClientFactory.provideNonNullHttpClient(instance);
    }

    public static HttpClientFactory create(AppModule module) {
        return new HttpClientFactory(module);
    }

    /**
     * Throws if the module's httpClient returns null.
     */
    public static f.f_2 provideNonNullHttpClient(AppModule instance) {
        return Preconditions.checkNotNull(instance.httpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
