/*
 * Click handler that logs a play_share analytics event, then passes the media from
 * VideoPlayerActivity.getMedia to ShareHelper.shareMedia along with the activity.
 */
package lucy.downloader.videoplayer;

import android.view.View;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.utils.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    ShareClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEventWithParam("downloaded_action", "action", "play_share");
        ShareHelper.instance.shareMedia(this.activity, VideoPlayerActivity.getMedia(this.activity));
    }
}
