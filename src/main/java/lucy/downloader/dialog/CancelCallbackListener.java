/*
 * Reports a negative-button click to a DialogCallback as onResult(1). A null callback makes the
 * click do nothing.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;

final class CancelCallbackListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;

    CancelCallbackListener(DialogCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (callback != null)
            callback.onResult(1);
    }
}
