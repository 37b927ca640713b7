package lucy.downloader.videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The first scroll of a drag picks its mode: mostly horizontal seeks, vertical on the right half
 * of the screen sets the volume, vertical on the left half the brightness. Distances are measured
 * from the gesture start (upwards is positive for volume and brightness).
 */
final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MediaVideoPlayer player;

    PlayerGestureListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 can be null when the down event was not seen. Without a video, no drag mode is
        // chosen.
        if (e1 == null || !player.hasVideoUrl()) {
            return false;
        }
        if (player.touchMode == TouchMode.None) {
            // A tie goes to seeking. Once picked, the mode is kept for the rest of the drag.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                player.touchMode = TouchMode.SeekProgress;
            } else if (e1.getX() > player.getScreenWidth() / 2f) {
                player.touchMode = TouchMode.Volume;
            } else {
                player.touchMode = TouchMode.Brightness;
            }
        }
        // Measured from the gesture start, so each call passes the total distance, not the step
        // since the last scroll.
        int dx = (int) (e2.getX() - e1.getX());
        // Screen y grows downwards, so start minus current makes an upward drag positive.
        int dy = (int) (e1.getY() - e2.getY());
        switch (player.touchMode) {
            case SeekProgress:
                player.seekRelative(dx, false);
                break;
            case Volume:
                player.adjustVolume(dy);
                break;
            case Brightness:
                player.adjustBrightness(dy);
                break;
            default:
                break;
        }
        return true;
    }
}
