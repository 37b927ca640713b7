/*
 * Key handler for the forced update dialog: back finishes the owner's activity and ends the
 * process, and returning true consumes every key so none reaches the dialog.
 */
package lucy.downloader.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateDialog owner;

    UpdateDialogKeyListener(UpdateDialog updateDialog) {
        this.owner = updateDialog;
    }

    public boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && owner.activity != null) {
            owner.activity.finish();
            System.exit(0);
        }
        return true;


    }
}
