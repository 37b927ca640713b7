package lucy.downloader.videoplayer;

/**
 * Callbacks from the controller bar's play, close, seek and rotate widgets.
 */
public interface MediaControllerListener {
    boolean isPlaying();

    void onPlay();
    void onClose();
    void onPause();
    void onSeekChanged(int progress, boolean fromUser);
    void onRotate();
}
