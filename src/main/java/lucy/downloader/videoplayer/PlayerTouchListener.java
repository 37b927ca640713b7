package lucy.downloader.videoplayer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the touch container's events to the gesture detector, bracketed by the gesture start
 * (snapshot of volume, brightness and position) and end (commits a seek).
 */
final class PlayerTouchListener implements View.OnTouchListener {
    final MediaVideoPlayer player;

    PlayerTouchListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The snapshot is taken before the detector sees the down event, so it exists when the
            // first scroll arrives.
            player.startTouchGesture(event);
        }
        player.gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The end runs after the detector, so the last scroll is applied before the seek is
            // committed.
            player.endTouchGesture(event);
        }
        // Claiming every event keeps the rest of the gesture coming to this container.
        return true;
    }
}
