/*
 * Dismiss listener that marks the activity's dialog as no longer showing through
 * FacebookActivity.setDialogShowing, however the dialog was closed.
 */
package lucy.downloader.browser.activity;

import android.content.DialogInterface;

final class ResetFlagDismissListener implements DialogInterface.OnDismissListener {
    final FacebookActivity activity;

    ResetFlagDismissListener(FacebookActivity activity) {
        this.activity = activity;
    }

  @Override
    public final void onDismiss(DialogInterface dialog) {
        FacebookActivity.setDialogShowing(activity, false);
    }
}
