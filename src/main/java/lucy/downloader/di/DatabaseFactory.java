package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lucy.downloader.export.StringProvider;

/**
 * Binds a StringProvider from the module's stringProvider, not a database.
 */
public final class DatabaseFactory implements Factory<StringProvider> {

    private final AppModule module;

    public DatabaseFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public StringProvider get() {
        return DatabaseFactory.provideDatabase(module);
    }

    public static StringProvider provideDatabase(AppModule instance) {
        return DatabaseFactory.provideNonNullDatabase(instance);
    }

    public static StringProvider provideNonNullDatabase(AppModule instance) {
        return Preconditions.checkNotNull(instance.stringProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
