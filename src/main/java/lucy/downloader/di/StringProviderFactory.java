/*
 * Dagger factory for the list-page template provider: each get goes through provideStringProvider
 * to provideNonNullStringProvider, which calls AppModule.stringProvider and rejects null.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lucy.downloader.export.StringProvider;

/**
 * Binds a StringProvider from the module's stringProvider.
 */
public final class StringProviderFactory implements Factory<StringProvider> {

    private final AppModule module;

    public StringProviderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public StringProvider get() {
        return StringProviderFactory.provideStringProvider(module);
    }

    public static StringProvider provideStringProvider(AppModule instance) {
        return StringProviderFactory.provideNonNullStringProvider(instance);
    }

    public static StringProvider provideNonNullStringProvider(AppModule instance) {
        // Each call yields a new provider lambda; the template text itself is read later, when
        // that provider is asked for it.
        return Preconditions.checkNotNull(instance.stringProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
