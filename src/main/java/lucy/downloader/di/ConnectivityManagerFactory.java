package lucy.downloader.di;

import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No constructor or create method; module must be assigned before get or the module call fails.
 */
public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {

    private AppModule module;

    @Override
    public ConnectivityManager get() {
        return ConnectivityManagerFactory.provideConnectivityManager(module);
    }

    public static ConnectivityManager provideConnectivityManager(AppModule instance) {
        return ConnectivityManagerFactory.provideNonNullConnectivityManager(instance);
    }

    public static ConnectivityManager provideNonNullConnectivityManager(AppModule instance) {
        // A null ConnectivityManager from the module throws here instead of later at use.
        return Preconditions.checkNotNull(instance.connectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
