package lucy.downloader.videoplayer;

import android.view.View;

/**
 * A tap on the play tip ends it at once, as its 3 s timer would.
 */
final class PlayTipClickListener implements View.OnClickListener {
    final MediaVideoPlayer player;

    PlayTipClickListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // The pending timed hide is removed first so it cannot fire again after this immediate
        // one.
        player.handler.removeMessages(MediaVideoPlayer.HANDLE_HIDE_PLAY_TIP);
        player.handler.sendEmptyMessage(MediaVideoPlayer.HANDLE_HIDE_PLAY_TIP);
    }
}
