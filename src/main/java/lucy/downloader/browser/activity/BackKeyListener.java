/*
 * Dialog key listener that hides the activity's dialog when the back key is pressed.
 */
package lucy.downloader.browser.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final FacebookActivity activity;

    BackKeyListener(FacebookActivity activity) {
        super();
        this.activity = activity;
    }

  @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {   if (keyCode == KeyEvent.KEYCODE_BACK) {
          activity.hideDialog();
        }

        // True is returned for every key, so the dialog's own key handling, including its back
        // dismissal, is skipped.
        return true;
    }
}
