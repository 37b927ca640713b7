/*
 * Run on the UI thread once an HD URL resolves: swaps the HD spinner for the HD icon and wires the
 * HD download click.
 */
package lucy.downloader.browser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import lucy.downloader.analytics.Analytics;

final class ShowHdRunnable implements Runnable {
    final VideoUrlCallback outer;
    final String hdUrl;

    ShowHdRunnable(VideoUrlCallback outer, String hdUrl) {
        this.outer = outer;
        this.hdUrl = hdUrl;
    }

  @Override
    public final void run() {
      Analytics.getInstance().logEvent("video_dialog_resolution_hd_show");
        ImageView hdImage = (ImageView) outer.parent.hdImageHolder.element;
        hdImage.setVisibility(View.VISIBLE);
        ProgressBar hdProgress = (ProgressBar) outer.parent.hdProgressHolder.element;
        hdProgress.setVisibility(View.GONE);
        // The HD click goes on the view held in loadingHolder, the one with id fd, which is the
        // same view the fallback paths hide.
        View hdButton = (View) outer.parent.loadingHolder.element;
        if (hdButton != null) {
            hdButton.setOnClickListener(new HdDownloadClickListener(this));
        }
    }
}
