/*
 * A Kotlin zero-argument lambda that opens a DialogHelper on the stored activity with the stored
 * message and null as the second argument, returning Unit.INSTANCE as Function0 callers expect.
 */
package lucy.downloader.dialog;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lucy.downloader.utils.DialogHelper;

final class ShowMessageAction extends Lambda implements Function0 {
    final Activity activity;
    final String message;

    ShowMessageAction(Activity activity, String message) {
        super(0);
        this.activity = activity;
        this.message = message;
    }

    public final void showMessage() {
        new DialogHelper(activity).show(message, null);
    }

    @Override
    public Object invoke() {
        showMessage();
        return Unit.INSTANCE;
    }
}
