/*
 * Cancel listener that invokes the stored Function0 when the dialog is cancelled without a button,
 * for example by back or an outside touch. The text, code and options it holds do not affect that
 * call.
 */
package lucy.downloader.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class TextCancelListener implements DialogInterface.OnCancelListener {
    final String text;
    final int code;
    final Function0 callback;

    final DialogOption firstItem;
    final DialogOption secondItem;


    TextCancelListener(int code, String text, Function0 callback, DialogOption firstItem, DialogOption secondItem) {
        this.code = code;
        this.text = text;
        this.callback = callback;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }


    public final void onCancel(DialogInterface dialog) {
        this.callback.invoke();
    }
}
