/*
 * Builds an AppSettings for Dagger from two providers, one for SharedPreferences and one for
 * ScreenLayoutChecker. get() forwards both providers to the static provide(), which resolves each
 * one and passes them to the AppSettings constructor, preferences first. Nothing is cached, so
 * each get() builds a new AppSettings. create() is a static way to build the factory.
 */
package lucy.downloader.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

import lucy.downloader.config.ScreenLayoutChecker;

public final class SettingsPreferencesFactory implements Factory<AppSettings> {
    private final Provider<SharedPreferences> preferences;

    private final Provider<ScreenLayoutChecker> screenLayoutChecker;

    /**
     * Keeps the providers unresolved; neither dependency is fetched until get() or provide() runs.
     */
    public SettingsPreferencesFactory(Provider<SharedPreferences> preferences, Provider<ScreenLayoutChecker> screenLayoutChecker) {
        this.preferences = preferences;
        this.screenLayoutChecker = screenLayoutChecker;
    }

    @Override
    public AppSettings get() {
        return provide(preferences, screenLayoutChecker);
    }

    public static AppSettings provide(Provider<SharedPreferences> preferences,Provider<ScreenLayoutChecker> screenLayoutChecker ) {
        return new AppSettings(preferences.get(),screenLayoutChecker.get());
    }

    public static SettingsPreferencesFactory create(Provider<SharedPreferences> preferences,Provider<ScreenLayoutChecker> screenLayoutChecker) {
        return new SettingsPreferencesFactory(preferences,screenLayoutChecker);
    }
}
