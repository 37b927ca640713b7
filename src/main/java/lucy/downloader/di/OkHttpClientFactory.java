package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds the module's OkHttpClient; shares its client only if the module wires it so.
 */
public final class OkHttpClientFactory
        implements Factory<okhttp3.OkHttpClient> {

    private final AppModule module;

    public OkHttpClientFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public okhttp3.OkHttpClient get() {
        // Each get asks the module again; whether callers share one client depends only on what
        // okHttpClient returns.
        return OkHttpClientFactory.provideOkHttpClient(module);
    }

    public static okhttp3.OkHttpClient provideOkHttpClient(AppModule instance) {
        return OkHttpClientFactory.provideNonNullOkHttpClient(instance);
    }

    /**
     * Creating the factory does not call okHttpClient, so a null result only shows up when get
     * runs.
     */
    public static OkHttpClientFactory create(AppModule module) {
        return new OkHttpClientFactory(module);
    }

    /**
     * Throws if the module's okHttpClient method returns null.
     */
    public static okhttp3.OkHttpClient provideNonNullOkHttpClient(AppModule instance) {
        return Preconditions.checkNotNull(instance.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
