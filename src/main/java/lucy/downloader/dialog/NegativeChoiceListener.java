/*
 * Negative-button listener for the multi-choice dialog. It reports onResult(1, -1) through the int
 * overload and ignores a null callback.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;

final class NegativeChoiceListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;

    NegativeChoiceListener(DialogCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (callback != null)
            callback.onResult(1, -1);
    }
}
