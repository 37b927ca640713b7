/*
 * Created in VideoDialogTask.onGranted for the SD button, where the holder's element is the task's
 * videoUrl.
 */
package lucy.downloader.browser.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;
import lucy.downloader.analytics.Analytics;

/**
 * Downloads the SD version from its source URL, then closes the dialog and shows the download
 * prompt.
 */
final class SdDownloadClickListener implements View.OnClickListener {
    final VideoDialogTask outer;
    final Ref.ObjectRef sdUrl;
    final AlertDialog dialog;

    SdDownloadClickListener(VideoDialogTask outer, Ref.ObjectRef sdUrl, AlertDialog dialog) {
        this.outer = outer;
        this.sdUrl = sdUrl;
        this.dialog = dialog;
    }

  @Override
    public final void onClick(View v) {
        // Only the URL is passed, unlike the HD path, which also passes the SD URL as a second
        // argument.
        FacebookActivity.startDownload(this.outer.activity, (String)this.sdUrl.element);
        // Dismissing fires the dialog's dismiss listener, which clears DownloadConstants.enabled,
        // before the prompt shows.
        this.dialog.dismiss();
        Analytics.getInstance().logEvent("video_dialog_download_sd_click");
        FacebookActivity.downloadPrompt.show((Context)this.outer.activity);
    }
}
