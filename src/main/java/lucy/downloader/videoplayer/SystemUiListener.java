/*
 * Keeps the player full screen. Whenever the system UI visibility changes and the
 * SYSTEM_UI_FLAG_FULLSCREEN bit is clear, it calls VideoPlayerActivity.hideSystemUi again.
 */
package lucy.downloader.videoplayer;

import android.view.View;

final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final VideoPlayerActivity activity;

    SystemUiListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int it) {
        if ((it & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            VideoPlayerActivity.hideSystemUi(this.activity);
        }

    }
}
