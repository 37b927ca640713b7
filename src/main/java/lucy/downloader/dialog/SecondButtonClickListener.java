/*
 * Dialog button listener whose click runs secondItem's action through DialogOption.performClick,
 * whatever index arrives. It mirrors FirstButtonClickListener, which holds the same five values
 * but runs firstItem, and secondItem must be non-null.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.functions.Function0;

final class SecondButtonClickListener implements DialogInterface.OnClickListener {
    final int code;
    final View view;
    final Function0 callback;

    final DialogOption firstItem;
    final DialogOption secondItem;

    SecondButtonClickListener(int code, View view, Function0 callback, DialogOption firstItem, DialogOption secondItem) {
        this.code = code;
        this.view = view;
        this.callback = callback;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.secondItem.performClick();
    }
}
