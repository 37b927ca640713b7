package lucy.player.videoplayer.player;

/**
 * Playback error: what and extra are the android.media.MediaPlayer error codes. Returning true
 * marks the error as handled.
 */
public interface OnErrorListener {
    /**
     * Returning false leaves the error unhandled, and the framework then reports completion.
     */
    boolean onError(MediaPlayer mp, int what, int extra);
}
