/*
 * Supplies the Scheduler returned by the module's singleScheduler method, checked non-null,
 * through get or the static helpers.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This is one of four factories here for the same Scheduler type, so consumers get this one
 * through the wiring, not the type.
 */
public final class SingleSchedulerFactory implements Factory<io.reactivex.Scheduler> {

    private final AppModule module;

    public SingleSchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.Scheduler get() {
        return SingleSchedulerFactory.provideSingleScheduler(module);
    }

    public static io.reactivex.Scheduler provideSingleScheduler(AppModule instance) {
        return SingleSchedulerFactory.provideNonNullSingleScheduler(instance);
    }

    public static SingleSchedulerFactory create(AppModule module) {
        return new SingleSchedulerFactory(module);
    }

    public static io.reactivex.Scheduler provideNonNullSingleScheduler(AppModule instance) {
        // Throws NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(instance.singleScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
