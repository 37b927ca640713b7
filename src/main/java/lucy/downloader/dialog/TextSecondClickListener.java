/*
 * Click listener that runs secondItem's action through DialogOption.performClick for any button
 * index. TextFirstClickListener takes the same five constructor arguments and runs firstItem
 * instead, and secondItem must be non-null.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class TextSecondClickListener implements DialogInterface.OnClickListener {
    final String text;
    final int code;
    final Function0 callback;

    final DialogOption firstItem;
    final DialogOption secondItem;

    TextSecondClickListener(int code, String text, Function0 callback, DialogOption firstItem, DialogOption secondItem) {
        this.code = code;
        this.text = text;
        this.callback = callback;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.secondItem.performClick();
    }
}
