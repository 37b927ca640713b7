/*
 * Supplies a BookmarkPageTemplate taken from the module's storeDatabase method and rejects null
 * before it reaches a consumer.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lucy.downloader.export.pipeline.BookmarkPageTemplate;

/**
 * get provides from the module given to the constructor.
 */
public final class StoreFactory implements Factory<BookmarkPageTemplate> {

    private final AppModule module;

    public StoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BookmarkPageTemplate get() {
        return StoreFactory.provideStore(module);
    }

    /**
     * Static route for callers without a factory instance; it adds nothing beyond the check below.
     */
    public static BookmarkPageTemplate provideStore(AppModule instance) {
        return StoreFactory.provideNonNullStore(instance);
    }

    public static BookmarkPageTemplate provideNonNullStore(AppModule instance) {
        // Throws NullPointerException with this message when storeDatabase returns null.
        return Preconditions.checkNotNull(instance.storeDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
