/*
 * Supplies the module's DownloadManager to injection sites, with a non-null check between the
 * module and the caller.
 */
package lucy.downloader.di;

import android.app.DownloadManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadManagerFactory implements Factory<DownloadManager> {

    private final AppModule module;

    public DownloadManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public DownloadManager get() {
        // Delegates to the static path so the instance and static routes behave the same; the
        // module is asked on every call.
        return DownloadManagerFactory.provideDownloadManager(module);
    }

    public static DownloadManager provideDownloadManager(AppModule instance) {
        return DownloadManagerFactory.provideNonNullDownloadManager(instance);
    }

    public static DownloadManagerFactory create(AppModule module) {
        return new DownloadManagerFactory(module);
    }

    public static DownloadManager provideNonNullDownloadManager(AppModule instance) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNull(instance.downloadManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
