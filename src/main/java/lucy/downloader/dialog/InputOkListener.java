/*
 * Positive-button listener for the input dialog. On click it reads the EditText's current text and
 * passes it as onResult(0, text), skipping the call when the callback is null.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputOkListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;
    final EditText input;

    InputOkListener(DialogCallback callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (callback != null)
            callback.onResult(0, input.getText().toString());
    }
}
