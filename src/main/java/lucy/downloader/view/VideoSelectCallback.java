package lucy.downloader.view;

/**
 * Called by the page hook of a tab when a video is tapped: isVideo is true for a playable video,
 * url is its direct (SD) source and videoId the Facebook video id or path ("" when unknown).
 */
public interface VideoSelectCallback {
    /**
     * From VideoHook, videoId is never null.
     */
    void onVideoSelected(boolean isVideo, String url, String videoId);
}
