/*
 * Created for the dialog's watch button; playback starts before dismissal, so the dismiss listener
 * clears DownloadConstants.enabled only after playback is requested.
 */
package lucy.downloader.browser.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.utils.MediaFileUtils;

/**
 * Plays videoUrl online; true is passed through to playOnlineVideo unchanged. The dialog closes
 * afterwards.
 */
final class WatchVideoClickListener implements View.OnClickListener {
    final VideoDialogTask outer;
    final AlertDialog dialog;

    WatchVideoClickListener(VideoDialogTask outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

  @Override
    public final void onClick(View v) {
        // Uses the task's videoUrl field directly rather than the holder the SD button reads; both
        // start with the same value.
        MediaFileUtils.playOnlineVideo((Context)this.outer.activity, this.outer.videoUrl, true);
        this.dialog.dismiss();
        Analytics.getInstance().logEvent("video_dialog_watch_click");
    }
}
