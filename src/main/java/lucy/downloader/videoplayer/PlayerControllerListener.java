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
     * While playing, the bar's play button asks for a pause, else for play.
     */
    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void onPlay() {
        player.startPlayback(-1);
    }

    @Override
    public void onClose() {
        // The activity may be absent, in which case closing does nothing.
        if (player.activity != null) {
            player.activity.finish();
        }
    }

    @Override
    public void onPause() {
        player.pausePlayback(true);
    }

    @Override
    public void onSeekChanged(int progress, boolean fromUser) {
        int duration = player.videoView.getDuration();
        // The long product avoids int overflow for durations past about 21,474,836 ms. Progress 50
        // of 7,200,000 ms gives 3,600,000.
        int position = (int) ((long) progress * duration / 100);
        if (fromUser) {
            player.seekTo(position);
            player.updateTimeLabels();
            player.updateProgress();
        } else {
            // Changes not made by the user only move the bar's time labels and never seek.
            player.controllerBar.updateTime(position, duration);
        }
        // Every change, user or not, pushes back the hiding of the controller.
        player.scheduleControllerHide();
    }

    @Override
    public void onRotate() {
        player.toggleOrientation();
    }
}
