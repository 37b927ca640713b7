/*
 * Dagger factory that returns the module's start page source on each get, going through
 * providePageSource and then a null check on AppModule.pageSource.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lucy.downloader.page.PageSource;

/**
 * Binds the module's page source.
 */
public final class PageSourceFactory implements Factory<PageSource> {

    private final AppModule module;

    public PageSourceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PageSource get() {
        return PageSourceFactory.providePageSource(module);
    }

    public static PageSource providePageSource(AppModule instance) {
        return PageSourceFactory.provideNonNullPageSource(instance);
    }

    public static PageSource provideNonNullPageSource(AppModule instance) {
        // The source reads its asset only when used, so a missing start page passes this check and
        // fails later.
        return Preconditions.checkNotNull(instance.pageSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
