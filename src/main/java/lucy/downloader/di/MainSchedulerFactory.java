/*
 * Supplies the Scheduler returned by the module's mainScheduler method, refusing null, through get
 * or the static helpers.
 */
package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainSchedulerFactory implements Factory<io.reactivex.Scheduler> {

    private final AppModule module;

    public MainSchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.Scheduler get() {
        // Each get asks the module again; whether the same scheduler comes back is up to the
        // module.
        return MainSchedulerFactory.provideMainScheduler(module);
    }

    public static io.reactivex.Scheduler provideMainScheduler(AppModule instance) {
        return MainSchedulerFactory.provideNonNullMainScheduler(instance);
    }

    public static MainSchedulerFactory create(AppModule module) {
        return new MainSchedulerFactory(module);
    }

    public static io.reactivex.Scheduler provideNonNullMainScheduler(AppModule instance) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.mainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
