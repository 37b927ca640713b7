/*
 * Dagger factory. Each get reads both providers afresh and builds a new UrlHelper, so whether
 * instances are shared depends on the providers, not on this class.
 */
package lucy.downloader.utils;

import dagger.internal.Factory;
import javax.inject.Provider;

import lucy.downloader.preferences.AppPreferences;
import lucy.downloader.preferences.AppSettings;

/**
 * Dagger factory for UrlHelper.
 */
public final class UrlHelperFactory implements Factory<UrlHelper> {
    private final Provider<AppSettings> settings;
    private final Provider<AppPreferences> preferences;

    public UrlHelperFactory(Provider<AppSettings> settings, Provider<AppPreferences> preferences) {
        this.settings = settings;
        this.preferences = preferences;
    }

    @Override
    public UrlHelper get() {
        return new UrlHelper(settings.get(), preferences.get());
    }

    /**
     * create only wraps the two providers; nothing is read from them until get is called.
     */
    public static UrlHelperFactory create(Provider<AppSettings> settings, Provider<AppPreferences> preferences) {
        return new UrlHelperFactory(settings, preferences);
    }
}
