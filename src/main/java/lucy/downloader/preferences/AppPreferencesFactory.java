/*
 * Builds an AppPreferences for Dagger from an injected SharedPreferences provider. get() forwards
 * to the static provide(), which resolves the provider on each call and wraps the result in a new
 * AppPreferences, so no instance is cached here.
 */
package lucy.downloader.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
    private final Provider<SharedPreferences> preferences;

    public AppPreferencesFactory(Provider<SharedPreferences> preferences) {
        this.preferences = preferences;
    }

    @Override
    public AppPreferences get() {
        return provide(preferences);
    }

    public static AppPreferences provide(Provider<SharedPreferences> preferences) {
        return new AppPreferences(preferences.get());
    }

    public static AppPreferencesFactory create(Provider<SharedPreferences> preferences) {
        return new AppPreferencesFactory(preferences);
    }
}
