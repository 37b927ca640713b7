package lucy.downloader.videoplayer;

/**
 * Controller bar actions: the play button pauses while playing and plays otherwise, the close
 * button finishes the activity, the right button toggles the orientation, and the seek bar
 * (0..100 of the duration) previews while dragged and seeks when released.
 */
final class PlayerControllerListener implements MediaControllerListener {
    final MediaVideoPlayer player;

    PlayerControllerListener(MediaVideoPlayer player) {
        this.player = player;
    }

    /**
     * True while playing: the bar then asks for a pause (onSeekStart), else for play.
     */
    @Override
    public boolean isControllerShowing() {
        return player.isPlaying();
    }

    @Override
    public void onPlayPause() {
        player.startPlayback(-1);
    }

    @Override
    public void onClose() {
        if (player.activity != null) {
            player.activity.finish();
        }
    }

    @Override
    public void onSeekStart() {
        player.pausePlayback(true);
    }

    @Override
    public void onSeekChanged(int progress, boolean fromUser) {
        int duration = player.videoView.getDuration();
        int position = (int) ((long) progress * duration / 100);
        if (fromUser) {
            player.seekTo(position);
            player.updateTimeLabels();
            player.updateProgress();
        } else {
            player.controllerBar.updateTime(position, duration);
        }
        player.scheduleControllerHide();
    }

    @Override
    public void onSeekEnd() {
        player.toggleOrientation();
    }
}
