/*
 * Logs a successful Remote Config fetch, then activates the fetched values so later reads through
 * firebaseRemoteConfig see them.
 */
package lucy.downloader.utils;

import lucy.downloader.log.Logger;

import com.google.android.gms.tasks.OnSuccessListener;

final class FetchSuccessListener implements OnSuccessListener<Void> {
    FetchSuccessListener() {
    }

    @Override
    public void onSuccess(Void aVoid) {
        Logger.logTagged(RemoteConfig.TAG, "Fetch Succeeded");
        RemoteConfig.firebaseRemoteConfig.activateFetched();
    }
}
