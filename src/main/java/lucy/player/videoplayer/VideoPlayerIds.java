/*
 * Holds one resource id as a compile-time constant, which the compiler inlines into every class
 * that uses it.
 */
package lucy.player.videoplayer;

public final class VideoPlayerIds {
    public static final int RESOURCE_ID = 2131755015;
}
