/*
 * Adapts a Kotlin no-argument function to a dialog button listener, invoking it on each click
 * whichever button was pressed.
 */
package lucy.downloader.browser.activity;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Function0 callback;

    ConfirmClickListener(Function0 callback) {
        this.callback = callback;
    }

  @Override
    public final void onClick(DialogInterface dialog, int which) {
      callback.invoke();
    }
}
