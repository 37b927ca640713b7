/*
 * Supplies the module's ConnectivityManager to injection sites; get, the public static helper and
 * the non-null check form one call chain.
 */
package lucy.downloader.di;

import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get provides from the module given to the constructor.
 */
public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {

    private final AppModule module;

    public ConnectivityManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ConnectivityManager get() {
        // Each call goes back to the module, and nothing is cached here.
        return ConnectivityManagerFactory.provideConnectivityManager(module);
    }

    public static ConnectivityManager provideConnectivityManager(AppModule instance) {
        return ConnectivityManagerFactory.provideNonNullConnectivityManager(instance);
    }

    public static ConnectivityManager provideNonNullConnectivityManager(AppModule instance) {
        // A null from the module becomes a NullPointerException here rather than at the consumer.
        return Preconditions.checkNotNull(instance.connectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
