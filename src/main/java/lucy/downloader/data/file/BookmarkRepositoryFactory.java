/*
 * Dagger factory whose get builds a new bookmark store on each call from the application its
 * provider yields at that moment.
 */
package lucy.downloader.data.file;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the bookmark store from the application.
 */
public final class BookmarkRepositoryFactory implements Factory<BookmarkRepository> {
    private final Provider<Application> applicationProvider;

    public BookmarkRepositoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static BookmarkRepositoryFactory create(Provider<Application> applicationProvider) {
        return new BookmarkRepositoryFactory(applicationProvider);
    }

    @Override
    public BookmarkRepository get() {
        // Nothing is cached, so each call opens a separate helper on the same bookmarks database.
        return new BookmarkRepository(applicationProvider.get());
    }
}
