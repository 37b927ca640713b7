/*
 * Supplies the module's Context for injection and fails fast on null; create and the constructor
 * both make a factory bound to one module.
 */
package lucy.downloader.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return ContextFactory.provideContext(module);
    }

    public static Context provideContext(AppModule instance) {
        return ContextFactory.provideNonNullContext(instance);
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideNonNullContext(AppModule instance) {
        // Throws NullPointerException with this message if the module's context is null, so
        // consumers never receive a null Context.
        return Preconditions.checkNotNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
