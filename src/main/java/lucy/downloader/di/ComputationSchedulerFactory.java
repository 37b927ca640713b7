/*
 * Supplies the Scheduler returned by the module's computationScheduler method, through a chain
 * that ends in a non-null check.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The io, main and single factories produce this same Scheduler type; only the module method
 * called tells them apart, so a consumer must not swap one for another by type alone.
 */
public final class ComputationSchedulerFactory implements Factory<io.reactivex.Scheduler> {

    private final AppModule module;

    public ComputationSchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.Scheduler get() {
        return ComputationSchedulerFactory.provideComputationScheduler(module);
    }

    public static io.reactivex.Scheduler provideComputationScheduler(AppModule instance) {
        return ComputationSchedulerFactory.provideNonNullComputationScheduler(instance);
    }

    public static ComputationSchedulerFactory create(AppModule module) {
        return new ComputationSchedulerFactory(module);
    }

    public static io.reactivex.Scheduler provideNonNullComputationScheduler(AppModule instance) {
        return Preconditions.checkNotNull(instance.computationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
