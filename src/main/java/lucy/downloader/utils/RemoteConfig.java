/*
 * Wraps the Firebase Remote Config singleton. init fetches values and attaches success and failure
 * listeners; getString reads a key, obtaining the instance itself if init has not run yet.
 */
package lucy.downloader.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote configuration (update source, latest version code, invite text), fetched at
 * start and read by key.
 */
public final class RemoteConfig {
    public static final String TAG = "RemoteConfig";
    private static final long CACHE_EXPIRATION_SECONDS = 3600L;

    static FirebaseRemoteConfig firebaseRemoteConfig;

    private RemoteConfig() {
    }

    public static void init() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With 3600 s, a fetch within an hour of the last successful one may be answered from the
        // cache.
        firebaseRemoteConfig.fetch(CACHE_EXPIRATION_SECONDS)
                .addOnSuccessListener(new FetchSuccessListener())
                .addOnFailureListener(new FetchFailureListener());
    }

    public static String getString(String key) {
        if (firebaseRemoteConfig == null) {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        }
        return firebaseRemoteConfig.getString(key);
    }
}
