package lucy.downloader.browser.activity;

import android.content.Context;
import android.view.View;

import lucy.downloader.analytics.Analytics;

final class HdDownloadClickListener implements View.OnClickListener {
    final ShowHdRunnable outer;

    HdDownloadClickListener(ShowHdRunnable outer) {
        this.outer = outer;
    }

  /**
   * Starts the HD download with the resolved URL, the SD URL as its title, then closes the dialog
   * and shows the prompt.
   */
  @Override
    public final void onClick(View view) {
        FacebookActivity.startDownload(outer.outer.parent.outer.activity, outer.hdUrl, (String) outer.outer.parent.videoUrlHolder.element);
        outer.outer.parent.dialog.dismiss();
        Analytics.getInstance().logEvent("video_dialog_download_hd_click");
        FacebookActivity.downloadPrompt.show((Context)outer.outer.parent.outer.activity);
    }
}
