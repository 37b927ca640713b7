/*
 * Posted by VideoUrlCallback when the HD lookup returns no URL: hides the loading view held in
 * loadingHolder and shows the view with id ii; either view may be absent.
 */
package lucy.downloader.browser.activity;

import android.view.View;

import com.lucy.videodownloaderforfacebook.R;

final class DelayedFallbackRunnable implements Runnable {
    final VideoUrlCallback outer;

    DelayedFallbackRunnable(VideoUrlCallback outer) {
        this.outer = outer;
    }

  @Override
    public final void run() {
        View fallbackView = outer.parent.dialog.findViewById(R.id.ii);
        View progress = (View) outer.parent.loadingHolder.element;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (fallbackView != null) {
            fallbackView.setVisibility(View.VISIBLE);
        }
    }
}
