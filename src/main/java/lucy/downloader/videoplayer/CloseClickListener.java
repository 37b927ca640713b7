/*
 * Click handler that finishes the given VideoPlayerActivity when the view it is attached to is
 * tapped.
 */
package lucy.downloader.videoplayer;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    CloseClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
