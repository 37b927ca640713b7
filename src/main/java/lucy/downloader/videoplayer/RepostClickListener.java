/*
 * Click handler that logs a play_repost analytics event, then opens a custom dialog from layout
 * R.layout.cr. The dialog is given the DownloadItem currently held by VideoPlayerActivity.proxy.
 */
package lucy.downloader.videoplayer;

import android.view.View;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.dialog.DialogHelper;

final class RepostClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    RepostClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEventWithParam("downloaded_action", "action", "play_repost");
        DialogHelper.showCustomDialog(this.activity, R.layout.cr, VideoPlayerActivity.proxy.getInfo());
    }
}
