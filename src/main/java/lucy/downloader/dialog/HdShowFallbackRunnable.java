/*
 * Runs 1.5 s after HdResolutionTask finds no URL. It hides the resolution view with GONE, so the
 * view gives up its space, and shows the action view. Each view is skipped if the holder returns
 * null.
 */
package lucy.downloader.dialog;

import android.view.View;

final class HdShowFallbackRunnable implements Runnable {
    final HdResolutionTask task;

    HdShowFallbackRunnable(HdResolutionTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        View resolutionView = task.owner.getResolutionView();
        if (resolutionView != null) {
            resolutionView.setVisibility(View.GONE);
        }

        View actionView = task.owner.getActionView();
        if (actionView != null) {
            actionView.setVisibility(View.VISIBLE);
        }
    }

}
