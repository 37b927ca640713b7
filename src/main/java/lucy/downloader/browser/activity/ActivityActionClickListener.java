/*
 * Click handler that hides the activity's dialog through FacebookActivity.hideDialog whenever the
 * bound view is tapped.
 */
package lucy.downloader.browser.activity;

import android.view.View;

final class ActivityActionClickListener implements View.OnClickListener {
    final FacebookActivity activity;

    ActivityActionClickListener(FacebookActivity activity) {
        this.activity = activity;
    }

  @Override
    public final void onClick(View v) {
        activity.hideDialog();
    }
}
