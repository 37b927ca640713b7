package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds the module's retrofit value; shares its client only if the module wires it so.
 */
public final class RetrofitFactory
        implements Factory<okhttp3.OkHttpClient> {

    private final AppModule module;

    public RetrofitFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public okhttp3.OkHttpClient get() {
        return RetrofitFactory.provideRetrofit(module);
    }

    public static okhttp3.OkHttpClient provideRetrofit(AppModule instance) {
        return RetrofitFactory.provideNonNullRetrofit(instance);
    }

    public static RetrofitFactory create(AppModule module) {
        return new RetrofitFactory(module);
    }

    /**
     * Throws if the module's retrofit method returns null.
     */
    public static okhttp3.OkHttpClient provideNonNullRetrofit(AppModule instance) {
        return Preconditions.checkNotNull(instance.retrofit(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
