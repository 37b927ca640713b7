package lucy.downloader.videoplayer;

import lucy.player.videoplayer.player.MediaPlayer;
import lucy.player.videoplayer.player.PlayerEventListener;

/**
 * Prepared: the loading spinner goes and the controller gets the duration. Completion: playback
 * stops and the controls come back.
 */
final class PlayerEventCallback implements PlayerEventListener {
    final MediaVideoPlayer player;

    PlayerEventCallback(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.hideLoading();
        // The duration is read only here, once the player is prepared.
        player.infoShown = true;
        player.controllerBar.setDuration(player.videoView.getDuration());
        player.controllerBar.setPlaying(player.isPlaying());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.playing = false;
        // Progress updates are stopped so the bar does not keep advancing after the end.
        player.stopProgressUpdates();
        player.controllerBar.setPlaying(false);
        player.showControls();
    }
}
