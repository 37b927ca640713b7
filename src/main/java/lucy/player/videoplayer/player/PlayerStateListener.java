package lucy.player.videoplayer.player;

/**
 * Told whenever playback starts or pauses.
 */
public interface PlayerStateListener {
    /**
     * A start requested before preparation is reported only once the media is prepared.
     */
    void onPlayStateChanged(MediaPlayer mp, boolean playing);
}
