package lucy.downloader.browser.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import e.e.b.v;
import lucy.downloader.analytics.Analytics;

/**
 * Downloads the SD version from the page URL, then closes the dialog and shows the download
 * prompt.
 */
final class SdDownloadClickListener implements View.OnClickListener {
    final VideoDialogTask outer;
    final v pageUrl;
    final p dialog;

    SdDownloadClickListener(VideoDialogTask outer, v pageUrl, p dialog) {
        this.outer = outer;
        this.pageUrl = pageUrl;
        this.dialog = dialog;
    }

  @Override
    public final void onClick(View v) {
        FacebookActivity.startDownload(this.outer.activity, (String)this.pageUrl.a);
        this.dialog.dismiss();
        Analytics.getInstance().logEvent("video_dialog_download_sd_click");
        FacebookActivity.downloadPrompt.show((Context)this.outer.activity);
    }
}
