package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Shares its bound type with the other scheduler factories; only qualifiers separate them.
 */
public final class MainSchedulerFactory implements Factory<d.a.r> {

    private final AppModule module;

    public MainSchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public d.a.r get() {
        return MainSchedulerFactory.provideMainScheduler(module);
    }

    public static d.a.r provideMainScheduler(AppModule instance) {
        return MainSchedulerFactory.provideNonNullMainScheduler(instance);
    }

    public static MainSchedulerFactory create(AppModule module) {
        return new MainSchedulerFactory(module);
    }

    /**
     * Throws if mainScheduler returns null.
     */
    public static d.a.r provideNonNullMainScheduler(AppModule instance) {
        return Preconditions.checkNotNull(instance.mainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
