/*
 * Supplies the module's Handler for injection and rejects null before any consumer receives it.
 */
package lucy.downloader.di;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get passes the module given to the constructor to the static provider.
 */
public final class HandlerFactory implements Factory<Handler> {

    private final AppModule module;

    public HandlerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Handler get() {
        return HandlerFactory.provideHandler(module);
    }

    public static Handler provideHandler(AppModule instance) {
        // Adds no logic of its own and only forwards to the non-null check.
        return HandlerFactory.provideNonNullHandler(instance);
    }

    public static Handler provideNonNullHandler(AppModule instance) {
        // Throws NullPointerException with this message when the module's handler returns null.
        return Preconditions.checkNotNull(instance.handler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
