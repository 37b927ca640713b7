package lucy.downloader.videoplayer;

/**
 * Run on the shared pool: applies the play-tip rules to the stored settings again.
 */
final class PlayTipUpdateTask implements Runnable {
    final MediaVideoPlayer player;

    PlayTipUpdateTask(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Runs on a pool thread, not the main thread.
        player.updatePlayTip();
    }
}
