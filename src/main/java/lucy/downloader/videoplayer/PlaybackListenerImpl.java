/*
 * Implements PlaybackListener without declaring any methods; it only holds its
 * VideoPlayerActivity.
 */
package lucy.downloader.videoplayer;

public final class PlaybackListenerImpl implements PlaybackListener {
    final VideoPlayerActivity activity;

    PlaybackListenerImpl(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }
}
