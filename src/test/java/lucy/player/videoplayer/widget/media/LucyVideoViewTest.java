/*
 * Drives lucyVideoView against Robolectric's ShadowMediaPlayer and writes each callback the view
 * reports into the events list, so that whole sequences can be compared as one string. setUp
 * registers a create listener to catch the shadow of the player the view builds, then attaches
 * state, event, error and info listeners. One test checks that a seek and a start issued before
 * preparation take effect once the shadow finishes preparing, then follows buffering info, pause,
 * resume and completion. The other checks that a source whose opening throws ends in a single
 * error and no duration.
 */
package lucy.player.videoplayer.widget.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lucy.player.videoplayer.player.MediaPlayer;
import lucy.player.videoplayer.player.PlayerEventListener;

@RunWith(RobolectricTestRunner.class)
public class LucyVideoViewTest {
    private Application app;
    private lucyVideoView view;
    private ShadowMediaPlayer shadow;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadow is handed over only when the view creates its MediaPlayer, so this must be
        // registered before any call that makes one.
        ShadowMediaPlayer.setCreateListener((player, s) -> shadow = s);
        view = new lucyVideoView(app);
        view.setPlayerStateListener((mp, playing) -> events.add(playing ? "playing" : "paused"));
        view.setPlayerEventListener(new PlayerEventListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Reading the duration inside the callback makes the expected "prepared 4000"
                // prove that the duration is already known when onPrepared runs.
                events.add("prepared " + view.getDuration());
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                events.add("completed");
            }
        });
        view.setOnErrorListener((mp, what, extra) -> events.add("error " + what));
        view.setOnInfoListener((mp, what, extra) -> events.add("info " + what));
    }

    @Test
    public void startAndSeekWaitForPreparationThenPlayToTheEnd() {
        String path = "/sdcard/Download/clip.mp4";
        // MediaInfo(4000, 300) describes a 4000 ms clip whose preparation takes 300 ms of looper
        // time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(4000, 300));
        view.setVideoPath(path);
        view.seekTo(1000);
        view.start();
        // Before preparation the duration reads 0, while the position already gives back the 1000
        // ms seek target.
        assertEquals(0, view.getDuration());
        assertEquals(1000, view.getCurrentPosition());
        assertTrue(events.isEmpty());

        // 300 ms is exactly the preparation delay, so preparing completes and the pending start
        // runs, with prepared logged before playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("[prepared 4000, playing]", events.toString());
        assertTrue(shadow.isReallyPlaying());
        assertEquals(1000, view.getCurrentPosition());

        // 701 is MEDIA_INFO_BUFFERING_START; the view passes it on to the info listener, which
        // logs it as "info 701".
        shadow.invokeInfoListener(701, 0);
        view.pause();
        assertFalse(shadow.isReallyPlaying());
        view.start();
        // Four seconds covers the 3000 ms left after position 1000, so playback reaches the end,
        // where the view reports paused before completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[prepared 4000, playing, info 701, paused, playing, paused, completed]", events.toString());
    }

    @Test
    public void sourceThatCannotBeOpenedReportsAnError() {
        String path = "/sdcard/Download/missing.mp4";
        // addException makes setDataSource on this source throw the given FileNotFoundException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(path)), new FileNotFoundException(path));
        view.setVideoPath(path);
        view.start();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the error appears: no prepared, playing or completed entry follows the failed open,
        // and what is MEDIA_ERROR_UNKNOWN.
        assertEquals("[error " + android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN + "]", events.toString());
        assertEquals(0, view.getDuration());
    }
}
