package lucy.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lucy.downloader.log.Logger;

/**
 * Despite the name, this binds a Logger obtained from the module's settings method.
 */
public final class SettingsFactory implements Factory<Logger> {

    private final AppModule module;

    public SettingsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Logger get() {
        return SettingsFactory.provideSettings(module);
    }

    public static Logger provideSettings(AppModule instance) {
        return SettingsFactory.provideNonNullSettings(instance);
    }

    public static SettingsFactory create(AppModule module) {
        return new SettingsFactory(module);
    }

    /**
     * Null from settings throws here with Dagger's standard message.
     */
    public static Logger provideNonNullSettings(AppModule instance) {
        return Preconditions.checkNotNull(instance.settings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
