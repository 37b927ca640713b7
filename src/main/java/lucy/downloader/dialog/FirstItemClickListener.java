/*
 * Click listener that runs firstItem's action for any button or item index. Like
 * PositiveClickListener, it keeps code and both options but takes no view or callback.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;

final class FirstItemClickListener implements DialogInterface.OnClickListener {
    final int code;
    final DialogOption firstItem;
    final DialogOption secondItem;

    FirstItemClickListener(int code, DialogOption firstItem, DialogOption secondItem) {
        this.code = code;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.firstItem.performClick();
    }
}
