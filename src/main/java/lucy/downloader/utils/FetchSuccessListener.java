package lucy.downloader.utils;

import com.google.android.gms.tasks.OnSuccessListener;

final class FetchSuccessListener implements OnSuccessListener<Void> {
    FetchSuccessListener() {
    }

    @Override
    public void onSuccess(Void aVoid) {
        Logger.log(RemoteConfig.TAG, "Fetch Succeeded");
        // Fetched values take effect only after activation, so without this call a successful
        // fetch changes nothing.
        RemoteConfig.firebaseRemoteConfig.activateFetched();
    }
}
