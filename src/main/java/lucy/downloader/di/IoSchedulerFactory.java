package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Same scheduler type as the main, computation and single factories; bindings must be told apart
 * by qualifier.
 */
public final class IoSchedulerFactory implements Factory<d.a.r> {

    private final AppModule module;

    public IoSchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public d.a.r get() {
        return IoSchedulerFactory.provideIoScheduler(module);
    }

    public static d.a.r provideIoScheduler(AppModule instance) {
        return IoSchedulerFactory.provideNonNullIoScheduler(instance);
    }

    public static IoSchedulerFactory create(AppModule module) {
        return new IoSchedulerFactory(module);
    }

    /**
     * Throws if ioScheduler returns null.
     */
    public static d.a.r provideNonNullIoScheduler(AppModule instance) {
        return Preconditions.checkNotNull(instance.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
