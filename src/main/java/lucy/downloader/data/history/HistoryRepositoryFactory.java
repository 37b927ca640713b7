/*
 * Dagger factory that builds a new history store each time get is called, reading the application
 * from its provider at that moment.
 */
package lucy.downloader.data.history;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the history store from the application.
 */
public final class HistoryRepositoryFactory implements Factory<HistoryRepository> {
    private final Provider<Application> applicationProvider;

    public HistoryRepositoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static HistoryRepositoryFactory create(Provider<Application> applicationProvider) {
        return new HistoryRepositoryFactory(applicationProvider);
    }

    @Override
    public HistoryRepository get() {
        // No instance is kept, so repeated calls give separate helpers over the same history
        // database.
        return new HistoryRepository(applicationProvider.get());
    }
}
