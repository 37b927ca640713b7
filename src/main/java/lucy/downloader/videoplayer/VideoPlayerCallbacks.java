package lucy.downloader.videoplayer;

/**
 * Notified at the start, end or cancel of a touch gesture.
 */
public interface VideoPlayerCallbacks {
    void onGestureCancel();

    void onGestureEnd();

    void onGestureStart();
}
