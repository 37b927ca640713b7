package lucy.downloader.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    final SettingsFragment owner;

    UpdateDialogKeyListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    /**
     * Consumes every key so the dialog stays up. Back finishes the activity and ends the process.
     */
    public boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        if (n == KeyEvent.KEYCODE_BACK && owner.activity != null) {
            owner.activity.finish();
            System.exit(0);
        }
        return true;


    }
}
