package lucy.downloader.videoplayer;

import lucy.player.videoplayer.player.MediaPlayer;
import lucy.player.videoplayer.player.PlayerStateListener;

/**
 * Keeps the controller's play/pause icon in step with the video view.
 */
final class PlayerStateCallback implements PlayerStateListener {
    final MediaVideoPlayer player;

    PlayerStateCallback(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPlayStateChanged(MediaPlayer mp, boolean playing) {
        // Follows every change the video view reports, including ones the controls did not start.
        player.controllerBar.setPlaying(playing);
    }
}
