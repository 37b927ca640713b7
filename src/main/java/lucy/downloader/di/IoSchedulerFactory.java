/*
 * Supplies the Scheduler from the module's ioScheduler method, checked non-null, through get or
 * the static helpers.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Shares the Scheduler type with the computation, main and single factories, so only the module
 * method called decides which scheduler a consumer receives.
 */
public final class IoSchedulerFactory implements Factory<io.reactivex.Scheduler> {

    private final AppModule module;

    public IoSchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.Scheduler get() {
        return IoSchedulerFactory.provideIoScheduler(module);
    }

    public static io.reactivex.Scheduler provideIoScheduler(AppModule instance) {
        return IoSchedulerFactory.provideNonNullIoScheduler(instance);
    }

    public static IoSchedulerFactory create(AppModule module) {
        return new IoSchedulerFactory(module);
    }

    public static io.reactivex.Scheduler provideNonNullIoScheduler(AppModule instance) {
        return Preconditions.checkNotNull(instance.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
