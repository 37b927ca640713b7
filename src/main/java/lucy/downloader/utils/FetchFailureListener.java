/*
 * Logs a failed Remote Config fetch under the shared RemoteConfig tag, with the exception's text
 * appended to the message.
 */
package lucy.downloader.utils;

import lucy.downloader.log.Logger;

import com.google.android.gms.tasks.OnFailureListener;

final class FetchFailureListener implements OnFailureListener {
    FetchFailureListener() {
    }

    @Override
    public void onFailure(Exception e) {
        Logger.logTagged(RemoteConfig.TAG, "Fetch failed" + e);
    }
}
