package lucy.downloader.dialog;

import android.content.DialogInterface;

/**
 * Positive handler of the multi-choice dialog.
 */
final class MultiChoiceClickListener implements DialogInterface.OnClickListener {
    final DialogCallback callback;
    final String[] items;

    MultiChoiceClickListener(String[] items, DialogCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The array holds the item count, all false. The callback fires once per item, and never
        // for an empty list.
        boolean[] boolItems = new boolean[items.length];
        for (int i = 0; i < boolItems.length; i++) {
            if (callback != null)
                callback.onResult(0, boolItems);

        }
    }
}
