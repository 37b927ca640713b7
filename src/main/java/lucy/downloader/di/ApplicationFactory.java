/*
 * Supplies the module's Application and rejects a null result; get delegates through static
 * helpers that work without a factory instance.
 */
package lucy.downloader.di;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {

    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        // Nothing is cached, so every get asks the module again.
        return ApplicationFactory.provideApplication(module);
    }

    public static Application provideApplication(AppModule instance) {
        return ApplicationFactory.provideNonNullApplication(instance);
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }

    public static Application provideNonNullApplication(AppModule instance) {
        // Throws NullPointerException with this message when the module's application returns
        // null.
        return Preconditions.checkNotNull(instance.application(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
