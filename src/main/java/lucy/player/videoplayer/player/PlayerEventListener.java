package lucy.player.videoplayer.player;

/**
 * Told when the media is prepared (its duration is known) and when playback reaches the end.
 */
public interface PlayerEventListener {
    /**
     * Called before a start that was requested earlier is applied.
     */
    void onPrepared(MediaPlayer mp);

    void onCompletion(MediaPlayer mp);
}
