package lucy.player.videoplayer.player;

/**
 * The player that raised a callback; the listeners of this package receive it as their first
 * argument.
 */
public interface MediaPlayer {
}
