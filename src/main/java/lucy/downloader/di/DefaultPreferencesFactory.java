/*
 * Supplies the SharedPreferences returned by the module's defaultPreferences method, refusing
 * null, through get and two static helpers.
 */
package lucy.downloader.di;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * PreferencesFactory yields the same SharedPreferences type from sharedPreferences instead; which
 * store a consumer gets depends on which factory is wired to it, not on the type.
 */
public final class DefaultPreferencesFactory implements Factory<SharedPreferences> {

    private final AppModule module;

    public DefaultPreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return DefaultPreferencesFactory.provideDefaultPreferences(module);
    }

    public static SharedPreferences provideDefaultPreferences(AppModule instance) {
        return DefaultPreferencesFactory.provideNonNullDefaultPreferences(instance);
    }

    public static DefaultPreferencesFactory create(AppModule module) {
        return new DefaultPreferencesFactory(module);
    }

    public static SharedPreferences provideNonNullDefaultPreferences(AppModule instance) {
        return Preconditions.checkNotNull(instance.defaultPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
