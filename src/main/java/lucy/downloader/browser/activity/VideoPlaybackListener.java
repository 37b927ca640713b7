/*
 * Media player listener that tells the activity when playback completes; onError returns false, so
 * the player then calls the completion callback too.
 */
package lucy.downloader.browser.activity;

import android.media.MediaPlayer;

final class VideoPlaybackListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    final FacebookActivity activity;

    public VideoPlaybackListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
       activity.onVideoEnded();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
      return false;
    }
}
