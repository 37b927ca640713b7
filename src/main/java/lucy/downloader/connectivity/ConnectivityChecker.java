/*
 * Answers whether the device is online by asking the system connectivity service for the active
 * network on each call, with no caching between calls.
 */
package lucy.downloader.connectivity;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a usable network connection.
 */
public final class ConnectivityChecker {
    private final ConnectivityManager connectivityManager;
    private final Application application;

    public ConnectivityChecker(ConnectivityManager connectivityManager, Application application) {
        this.connectivityManager = connectivityManager;
        this.application = application;
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null and counts as offline; a network that exists but
        // is still connecting also gives false.
        return info != null && info.isConnected();
    }
}
