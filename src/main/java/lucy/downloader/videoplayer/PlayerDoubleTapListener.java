/*
 * Tap handling for the player's gesture detector. A confirmed single tap toggles the controls; a
 * double tap toggles playback with the same pause and start calls as the centre button.
 */
package lucy.downloader.videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A single tap shows or hides the controls; a double tap toggles play and pause.
 */
final class PlayerDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final MediaVideoPlayer player;

    PlayerDoubleTapListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        player.toggleController();
        // Returning true marks the tap as consumed.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (player.isPlaying()) {
            player.pausePlayback(true);
        } else {
            player.startPlayback(-1);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the separate down, move and up events of a double tap unhandled
        // here, so the toggle runs once, in onDoubleTap.
        return false;
    }
}
