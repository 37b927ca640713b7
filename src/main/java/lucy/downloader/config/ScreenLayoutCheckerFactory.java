/*
 * Builds ScreenLayoutChecker instances for injection from a Context provider, getting the context
 * anew for each checker it creates.
 */
package lucy.downloader.config;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenLayoutCheckerFactory implements Factory<ScreenLayoutChecker> {

    private final Provider<Context> contextProvider;

    public ScreenLayoutCheckerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ScreenLayoutChecker get() {
        // Keeps no cached instance, so each get call builds a new checker.
        return ScreenLayoutCheckerFactory.newInstance(contextProvider);
    }

    public static ScreenLayoutChecker newInstance(Provider<Context> contextProvider) {
        // The provider is asked here, once for each checker created.
        return new ScreenLayoutChecker(contextProvider.get());
    }

    public static ScreenLayoutCheckerFactory create(Provider<Context> contextProvider) {
        return new ScreenLayoutCheckerFactory(contextProvider);
    }
}
