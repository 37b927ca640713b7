/*
 * Positive-button listener for confirm dialogs. It reports onResult(0) and does nothing when the
 * callback is null.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;

final class OkCallbackListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;

    OkCallbackListener(DialogCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (callback != null)
            callback.onResult(0);
    }
}
