/*
 * Dialog click listener that runs secondItem's action whatever index arrives. It holds the same
 * values as FirstItemClickListener, which runs firstItem instead.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final int code;
    final DialogOption firstItem;
    final DialogOption secondItem;

    PositiveClickListener(int code, DialogOption firstItem, DialogOption secondItem) {
        this.code = code;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.secondItem.performClick();
    }
}
