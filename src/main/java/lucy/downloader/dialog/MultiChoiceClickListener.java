/*
 * Positive-button listener for showMultiChoiceDialog that reports which entries are checked as
 * onResult(0, states).
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;

import androidx.appcompat.app.AlertDialog;

final class MultiChoiceClickListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;
    final String[] items;

    MultiChoiceClickListener(String[] items, DialogCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The array holds the checked state of each item, read from the dialog's list.
        boolean[] boolItems = new boolean[items.length];
        // The cast holds because showMultiChoiceDialog builds the dialog with the AppCompat
        // builder.
        SparseBooleanArray checked = ((AlertDialog) dialog).getListView().getCheckedItemPositions();
        // The result always has items.length entries, and positions missing from the
        // SparseBooleanArray read as false. For example, three items with only the second checked
        // give {false, true, false}.
        for (int i = 0; i < boolItems.length; i++) {
            boolItems[i] = checked.get(i);
        }
        if (callback != null)
            callback.onResult(0, boolItems);
    }
}
