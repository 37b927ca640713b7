package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lucy.downloader.page.PageSource;

/**
 * Binds the module's page source; the factory name does not match the bound type.
 */
public final class RepositoryFactory implements Factory<PageSource> {

    private final AppModule module;

    public RepositoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PageSource get() {
        return RepositoryFactory.provideRepository(module);
    }

    public static PageSource provideRepository(AppModule instance) {
        return RepositoryFactory.provideNonNullRepository(instance);
    }

    public static PageSource provideNonNullRepository(AppModule instance) {
        return Preconditions.checkNotNull(instance.pageSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
