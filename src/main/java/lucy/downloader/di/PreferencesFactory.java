/*
 * Supplies the SharedPreferences returned by the module's sharedPreferences method, checked
 * non-null, through get or the static helpers.
 */
package lucy.downloader.di;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * DefaultPreferencesFactory yields the same type from defaultPreferences, so the two cannot be
 * told apart by type alone.
 */
public final class PreferencesFactory implements Factory<SharedPreferences> {

    private final AppModule module;

    public PreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return PreferencesFactory.providePreferences(module);
    }

    public static SharedPreferences providePreferences(AppModule instance) {
        return PreferencesFactory.provideNonNullPreferences(instance);
    }

    public static PreferencesFactory create(AppModule module) {
        return new PreferencesFactory(module);
    }

    public static SharedPreferences provideNonNullPreferences(AppModule instance) {
        // A null store from the module throws here.
        return Preconditions.checkNotNull(instance.sharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
