/*
 * Cancel listener that invokes the stored Function0 when the dialog is cancelled without a button,
 * for example by back or an outside touch. Neither DialogOption is run, and the callback must be
 * non-null or onCancel throws.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.functions.Function0;

final class FirstCancelListener implements DialogInterface.OnCancelListener {
    final Function0 callback;
    final int code;
    final View view;

    final DialogOption firstItem;
    final DialogOption secondItem;

    FirstCancelListener(int code, View view, Function0 callback, DialogOption firstItem, DialogOption secondItem) {
        this.code = code;
        this.view = view;
        this.callback = callback;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }


    public final void onCancel(DialogInterface it) {
        this.callback.invoke();
    }
}
