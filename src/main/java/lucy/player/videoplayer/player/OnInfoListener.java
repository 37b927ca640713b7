package lucy.player.videoplayer.player;

/**
 * Playback info: what is an android.media.MediaPlayer MEDIA_INFO_ code, for example 701 when
 * buffering starts and 702 when it ends.
 */
public interface OnInfoListener {
    /**
     * The return value is passed back to android.media.MediaPlayer unchanged.
     */
    boolean onInfo(MediaPlayer mp, int what, int extra);
}
