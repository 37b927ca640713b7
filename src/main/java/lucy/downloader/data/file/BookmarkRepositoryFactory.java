package lucy.downloader.data.file;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the bookmark store from the application.
 */
public final class FileStoreFactory implements Factory<FileStore> {
    private final Provider<Application> applicationProvider;

    public FileStoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static FileStoreFactory create(Provider<Application> applicationProvider) {
        return new FileStoreFactory(applicationProvider);
    }

    @Override
    public FileStore get() {
        return new FileStore(applicationProvider.get());
    }
}
