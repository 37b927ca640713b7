/*
 * One-argument Kotlin function for option lists. Invoking it with the chosen DialogOption runs
 * that option's action, then dismisses the dialog and returns Unit. super(1) declares an arity of
 * one.
 */
package lucy.downloader.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemSelectDismissAction extends Lambda<Unit> implements Function1<DialogOption, Unit> {
    final androidx.appcompat.app.AlertDialog dialog;

    ItemSelectDismissAction(androidx.appcompat.app.AlertDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    public Unit invoke(DialogOption item) {
        onItemSelected(item);
        return Unit.INSTANCE;
    }

    public final void onItemSelected(DialogOption item) {
        item.performClick();

        dialog.dismiss();
    }
}
