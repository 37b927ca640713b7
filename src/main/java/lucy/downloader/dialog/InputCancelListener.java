/*
 * Negative-button listener for the input dialog. It reports onResult(1, -1) through the int
 * overload and does nothing when the callback is null.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;

final class InputCancelListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;

    InputCancelListener(DialogCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (callback != null)
            callback.onResult(1, -1);
    }
}
