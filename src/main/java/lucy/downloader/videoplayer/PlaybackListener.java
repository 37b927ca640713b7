package lucy.downloader.videoplayer;

/**
 * Marker for the object that owns a MediaVideoPlayer's playback (set with setVideoListener).
 */
public interface PlaybackListener {
}
