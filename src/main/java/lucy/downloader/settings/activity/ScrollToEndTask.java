/*
 * Scrolls the breadcrumb strip fully to the right so the current folder's crumb is visible after
 * the crumbs are rebuilt.
 */
package lucy.downloader.settings.activity;

import android.view.View;

class ScrollToEndTask implements Runnable {
    final LocationSelectionActivity activity;

    ScrollToEndTask(LocationSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pathScrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
