package lucy.downloader.videoplayer;

/**
 * Callbacks from the controller bar's play, close and seek widgets.
 */
public interface MediaControllerListener {
    boolean isControllerShowing();

    void onPlayPause();
    void onClose();
    void onSeekStart();
    void onSeekChanged(int progress, boolean fromUser);
    void onSeekEnd();
}
