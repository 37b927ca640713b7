/*
 * Runs 1.5 s after SdResolutionTask finds no URL. It hides the footer view with GONE, so the view
 * gives up its space, and shows the close view. Each view is skipped when the holder returns null.
 */
package lucy.downloader.dialog;

import android.view.View;

final class SdShowFallbackRunnable implements Runnable {
    final SdResolutionTask task;

    SdShowFallbackRunnable(SdResolutionTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        View footerView = this.task.owner.getFooterView();
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
        View closeView = this.task.owner.getCloseView();
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }
}
