/*
 * A final class with no members, so it has no behavior or state.
 */
package lucy.player.videoplayer;

public final class VideoPlayerHelper {
}
