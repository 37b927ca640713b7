package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lucy.downloader.export.pipeline.StoreDatabase;

/**
 * get provides from the module given to the constructor.
 */
public final class StoreFactory implements Factory<StoreDatabase> {

    private final AppModule module;

    public StoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public StoreDatabase get() {
        return StoreFactory.provideStore(module);
    }

    public static StoreDatabase provideStore(AppModule instance) {
        return StoreFactory.provideNonNullStore(instance);
    }

    public static StoreDatabase provideNonNullStore(AppModule instance) {
        // Throws if storeDatabase returns null.
        return Preconditions.checkNotNull(instance.storeDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
