/*
 * Click handler that logs a play_open analytics event, then passes the media from
 * VideoPlayerActivity.getMedia to ShareHelper.viewMedia along with the activity.
 */
package lucy.downloader.videoplayer;

import android.view.View;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.utils.ShareHelper;

final class OpenClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    OpenClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.getInstance().logEventWithParam("downloaded_action", "action", "play_open");
        ShareHelper.instance.viewMedia(this.activity, VideoPlayerActivity.getMedia(this.activity));
    }
}
