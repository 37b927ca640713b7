package lucy.downloader.videoplayer;

/**
 * Run on the shared pool: applies the play-tip rules to the stored settings again.
 */
final class ConfigUpdateListener implements Runnable {
    final MediaVideoPlayer player;

    ConfigUpdateListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.updateRatePrompt();
    }
}
