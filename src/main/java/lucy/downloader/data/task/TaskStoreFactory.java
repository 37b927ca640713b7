/*
 * Dagger factory that builds a new downloads-page store on every get, taking the application from
 * its provider at call time.
 */
package lucy.downloader.data.task;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the downloads-page store from the application.
 */
public final class TaskStoreFactory implements Factory<TaskStore> {
    private final Provider<Application> applicationProvider;

    public TaskStoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static TaskStoreFactory create(Provider<Application> applicationProvider) {
        return new TaskStoreFactory(applicationProvider);
    }

    @Override
    public TaskStore get() {
        // Each call makes a separate helper over the same downloadManager database.
        return new TaskStore(applicationProvider.get());
    }
}
