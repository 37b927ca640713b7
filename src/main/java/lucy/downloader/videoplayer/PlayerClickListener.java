/*
 * One listener is shared by two player buttons, told apart by view id; a click on any other id
 * does nothing.
 */
package lucy.downloader.videoplayer;

import android.view.View;

import com.lucy.videodownloaderforfacebook.R;

/**
 * The lock button toggles the lock; the centre button toggles play and pause.
 */
final class PlayerClickListener implements View.OnClickListener {
    final MediaVideoPlayer player;

    PlayerClickListener(MediaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hp) {
            player.toggleLock();
        } else if (id == R.id.hc) {
            if (player.isPlaying()) {
                player.pausePlayback(true);
            } else {
                // -1 is the same value the activity keeps in resumePosition when there is no
                // position to resume.
                player.startPlayback(-1);
            }
        }
    }
}
