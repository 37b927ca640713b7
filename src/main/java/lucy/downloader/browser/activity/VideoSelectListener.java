/*
 * Passes each selection from the view layer's VideoSelectCallback unchanged to
 * FacebookActivity.onVideoDetected, with its video flag, URL and id.
 */
package lucy.downloader.browser.activity;

import lucy.downloader.view.VideoSelectCallback;

public final class VideoSelectListener implements VideoSelectCallback {
    final FacebookActivity activity;

    VideoSelectListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public void onVideoSelected(boolean isVideo, String url, String videoId) {
        FacebookActivity.onVideoDetected(this.activity, isVideo, url, videoId);
    }
}
