/*
 * Exercises the video player under Robolectric. The media comes from a file written under external
 * storage or from a local HTTP server. ShadowMediaPlayer is told each source's duration,
 * preparation delay or error, and MediaFileUtils starts VideoPlayerActivity as the app does. Tests
 * then read the shadow player, MediaVideoPlayer state, view visibility, started intents and
 * settings after clicks and synthetic drags. setUp clears FileProvider's static root cache and
 * records every new shadow player through a create listener, so assertions see the player of the
 * activity most recently started.
 */
package lucy.downloader.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lucy.videodownloaderforfacebook.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import lucy.downloader.BrowserApp;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.MediaFileUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * One minute in milliseconds. It shows as 01:00 and sizes the seek drags.
     */
    private static final int DURATION = 60000;
    private Application app;
    private AppSettings settings;
    private ShadowMediaPlayer shadowPlayer;
    private HttpServer server;
    private ActivityController<VideoPlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider caches its roots statically, and each test has new temporary roots.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        settings = BrowserApp.getApplication().getPreferences();
        // Every MediaPlayer the player creates overwrites shadowPlayer, so after reopening a file
        // it refers to the newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadowPlayer = shadow);
    }

    @After
    public void tearDown() {
        if (server != null) {
            // Only the online test starts a server. stop(0) closes it without waiting.
            server.stop(0);
        }
    }

    /**
     * Always the same path. With create false, any earlier file is left in place, which is why the
     * missing-file test deletes it.
     */
    private File videoFile(boolean create) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File file = new File(dir, "clip.mp4");
        if (create) {
            try (OutputStream out = new FileOutputStream(file)) {
                // A few bytes, so the file exists and is non-empty. What playback reports comes
                // from the shadow's registered media info.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
        }
        return file;
    }

    private DownloadItem info(File file) {
        DownloadItem info = new DownloadItem();
        info.filePath = file.getAbsolutePath();
        info.fileName = file.getName();
        info.url = "http://127.0.0.1/clip.mp4";
        return info;
    }

    /** Opens a downloaded file the way the downloads list does, then starts the player it asked for. */
    private VideoPlayerActivity openLocal(File file) {
        // Passing 1 must return 0 and start an intent aimed at VideoPlayerActivity, which start
        // then checks and launches.
        assertEquals(0, MediaFileUtils.shareOrOpenFile(app, file, 1, info(file)));
        return start(shadowOf(app).getNextStartedActivity());
    }

    private VideoPlayerActivity start(Intent intent) {
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so a test can pause and resume this same activity later.
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private MediaVideoPlayer player(VideoPlayerActivity activity) {
        return activity.findViewById(R.id.video_player);
    }

    /**
     * Sends a down event, four evenly spaced moves 10 ms apart, then an up event at 60 ms. For
     * example, from x 10 to 370 the moves land at 100, 190, 280 and 370.
     */
    private void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String infoText(VideoPlayerActivity activity) {
        return ((TextView) activity.findViewById(R.id.hm)).getText().toString();
    }

    @Test
    public void playsDownloadedFileAndItsActionsWork() throws Exception {
        File file = videoFile(true);
        // Registered under the same data source the player will receive: 60000 ms long and ready
        // with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        VideoPlayerActivity activity = openLocal(file);
        MediaVideoPlayer player = player(activity);

        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), shadowPlayer.getDataSource());
        assertTrue(shadowPlayer.isReallyPlaying());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ho).getVisibility());
        // Prepared at once, so playback is running and 60000 ms is already shown as 01:00.
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.ha)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_repost).getVisibility());
        // A local file reaches the player as a FileProvider content URI, and the open and share
        // intents reuse that same string.
        assertTrue(VideoPlayerActivity.getMedia(activity).startsWith("content://"));

        activity.findViewById(R.id.video_open).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, open.getAction());
        Intent view = open.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(VideoPlayerActivity.getMedia(activity), view.getData().toString());
        assertEquals("video/*", view.getType());

        activity.findViewById(R.id.video_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(VideoPlayerActivity.getMedia(activity), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Calling shareOrOpenFile with 2 must also hand out a content URI as the stream.
        assertEquals(0, MediaFileUtils.shareOrOpenFile(app, file, 2, info(file)));
        assertEquals("content", ((Uri) shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        activity.findViewById(R.id.video_repost).performClick();
        Dialog repost = ShadowDialog.getLatestDialog();
        assertNotNull(repost);
        assertTrue(repost.isShowing());

        // Leaving and coming back resumes where it was left (the shadow's clock runs with the frames).
        shadowPlayer.setCurrentPosition(12000);
        // Pausing the activity must stop the player. Resuming must restart it within 500 ms of
        // where it stopped.
        controller.pause();
        assertFalse(player.isPlaying());
        // At least 12000, because the shadow's clock may have moved past the value set.
        int left = player.getCurrentPosition();
        assertTrue(left >= 12000);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(left, player.getCurrentPosition(), 500);

        activity.findViewById(R.id.video_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsOnlineUrlWithoutRepost() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            // Answers any request with 200 and eight bytes. What the player sees is set by the
            // shadow's media info.
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write(new byte[8]);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
        // A 500 ms preparation delay, so the activity is still preparing right after it starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(DURATION, 500));

        // Returns 0 and starts the player. For an online source the media string is the URL
        // itself, not a content URI.
        assertEquals(0, MediaFileUtils.playOnlineVideo(app, url, false));
        VideoPlayerActivity activity = start(shadowOf(app).getNextStartedActivity());
        MediaVideoPlayer player = player(activity);

        assertEquals(DataSource.toDataSource(url), shadowPlayer.getDataSource());
        assertEquals(url, VideoPlayerActivity.getMedia(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.video_repost).getVisibility());
        // Still preparing: the spinner shows until the media is ready.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ho).getVisibility());
        // 600 ms passes the 500 ms delay, so preparation completes and playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ho).getVisibility());
        assertTrue(player.isPlaying());

        // Buffering info from the player shows and hides the spinner.
        shadowPlayer.invokeInfoListener(701, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ho).getVisibility());
        shadowPlayer.invokeInfoListener(702, 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ho).getVisibility());
    }

    @Test
    public void gesturesSeekSetVolumeAndBrightnessUnlessLocked() throws Exception {
        // Tip off and already shown three times, so it cannot appear over the touch view during
        // the drags.
        settings.setShowPlayTip(false);
        settings.setPlayTipCount(3);
        File file = videoFile(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        VideoPlayerActivity activity = openLocal(file);
        MediaVideoPlayer player = player(activity);
        View touch = activity.findViewById(R.id.i4);
        int width = player.getScreenWidth();

        // A third of the width is half of the two thirds that span the whole duration.
        player.pausePlayback(true);
        int start = player.getCurrentPosition();
        // Paused so only the drag moves the position. If the width were 900, the whole duration
        // would span 600 px, so a 300 px drag seeks 30000 ms.
        drag(touch, 10, 200, 10 + width / 3f, 200);
        // The 200 ms tolerance covers rounding when pixels are turned into time.
        assertEquals(start + DURATION / 2, player.getCurrentPosition(), 200);

        // Right half, up by half the height: the volume goes from 0 to the maximum.
        // Robolectric keeps volumes per AudioManager: the player's is the activity's.
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        int half = activity.getResources().getDisplayMetrics().heightPixels / 2;
        // With half at 800, the drag runs from 1220 to -380. That is a move of one full height,
        // enough to reach the maximum from 0.
        drag(touch, width - 10, half + half / 2f + 20, width - 10, half / 2f + 20 - half);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The info text reports the new volume as a percentage.
        assertEquals("100%", infoText(activity));

        // Left half, down by a quarter of the height: full brightness drops by half.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        // From y 50 down by half of half, a quarter of the height. Starting from 255 in system
        // settings, window brightness must end near 0.5, within 0.02.
        drag(touch, 10, 50, 10, 50 + half / 2f);
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.02f);

        // Locked: the controls hide and drags change nothing; unlocking brings them back.
        activity.findViewById(R.id.hp).performClick();
        assertEquals(activity.getString(R.string.lf), infoText(activity));
        assertTrue(player.controllerHidden);
        int before = player.getCurrentPosition();
        // While locked, the same seek drag as before must leave the position exactly where it was.
        drag(touch, 10, 200, 10 + width / 3f, 200);
        assertEquals(before, player.getCurrentPosition());
        activity.findViewById(R.id.hp).performClick();
        assertEquals(activity.getString(R.string.lg), infoText(activity));
        assertFalse(player.controllerHidden);

        // Centre button and controller button: play/pause; the right button turns the screen.
        activity.findViewById(R.id.hc).performClick();
        assertTrue(player.isPlaying());
        activity.findViewById(R.id.h5).performClick();
        assertFalse(player.isPlaying());
        activity.findViewById(R.id.em).performClick();
        // The rotation is requested from the activity, so getRequestedOrientation shows it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // A single tap hides the shown controls; the timer hides them after 5 s too.
        long t = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        // Idles 400 ms so any delayed handling of the single tap has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(player.controllerHidden);
        player.showControls();
        // Six seconds passes the hide timer that showControls starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(player.controllerHidden);
    }

    @Test
    public void seekPreviewAndDurationShowHoursInAHalfHourZone() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        // The five-and-a-half-hour offset would show in the text if times were formatted as clock
        // times in the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            settings.setShowPlayTip(false);
            settings.setPlayTipCount(3);
            File file = videoFile(true);
            // 3723000 ms is 1 h 2 min 3 s, so the text needs an hours field.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(3723000, 0));
            VideoPlayerActivity activity = openLocal(file);
            MediaVideoPlayer player = player(activity);
            player.pausePlayback(true);
            // A full-width drag is more than the two thirds that span the duration, so it seeks to
            // the end, shown as 01:02:03.
            drag(activity.findViewById(R.id.i4), 10, 200, 10 + player.getScreenWidth(), 200);
            assertEquals("01:02:03", infoText(activity));
            assertEquals("01:02:03", ((TextView) activity.findViewById(R.id.ha)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void statusBarBackReachesItsListenerAndPopupListsTargets() {
        // A one-element array, so the anonymous listener can count calls.
        int[] backs = {0};
        // Built with a null attribute set, outside any activity.
        MediaStatusBar bar = new MediaStatusBar(app, null);
        bar.setListener(new MediaStatusBarListener() {
            public void onRightSelected() { }
            public void onLeftSelected() { }
            public void onBack() { backs[0]++; }
        });
        // A single click must reach onBack exactly once.
        bar.findViewById(R.id.hw).performClick();
        assertEquals(1, backs[0]);

        // Real resolver results for plain-text sends. At least one is needed so the first row can
        // be checked.
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("text/plain"), 0);
        assertFalse(targets.isEmpty());
        MediaPopupMenu menu = new MediaPopupMenu(app, null);
        menu.setItems(targets);
        ListView list = menu.findViewById(R.id.ht);
        // One adapter row per target, labelled with the text loadLabel gives for that target.
        assertEquals(targets.size(), list.getAdapter().getCount());
        TextView label = list.getAdapter().getView(0, null, list).findViewById(R.id.hu);
        assertEquals(targets.get(0).loadLabel(app.getPackageManager()).toString(), label.getText().toString());
    }

    @Test
    public void missingFileShowsRetryThatOpensAnotherApp() throws Exception {
        File file = videoFile(false);
        // Deleted so nothing is at the path. The shadow is also told to throw
        // FileNotFoundException for it.
        file.delete();
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(file.getAbsolutePath())), new FileNotFoundException(file.getPath()));
        VideoPlayerActivity activity = openLocal(file);

        assertFalse(player(activity).isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // The retry action may sit on either button, so the visible negative one is used, else the
        // positive one.
        View button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button == null || button.getVisibility() != View.VISIBLE) {
            button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Retry hands the file to other apps through a chooser whose view intent carries a content
        // URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void playTipShowsAtMostThreeTimesAndReturnsAfterThreeDays() throws Exception {
        File file = videoFile(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(DURATION, 0));

        // Tip on and never shown: opening must show it and count one showing.
        settings.setShowPlayTip(true);
        settings.setPlayTipCount(0);
        MediaVideoPlayer player = player(openLocal(file));
        assertEquals(View.VISIBLE, player.playTipView.getVisibility());
        assertEquals(1, settings.getPlayTipCount());
        // After 3 s the tip hides itself and turns the setting off, and it leaves the controls
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, player.playTipView.getVisibility());
        assertFalse(settings.shouldShowPlayTip());
        assertFalse(player.controllerHidden);

        // Off, last shown four days ago, shown once: it comes back.
        settings.setLastPlayTipTime(System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000);
        // Four days is past the three-day gap, so the tip shows again and the count rises to 2.
        // Clicking the tip hides it.
        player = player(openLocal(file));
        assertEquals(View.VISIBLE, player.playTipView.getVisibility());
        assertEquals(2, settings.getPlayTipCount());
        player.playTipView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, player.playTipView.getVisibility());

        // Three times shown: it stays off however long ago that was.
        settings.setPlayTipCount(3);
        settings.setShowPlayTip(true);
        player = player(openLocal(file));
        // At a count of 3 the tip stays hidden even with the setting turned on, and the setting is
        // switched off again. Here its view is INVISIBLE, not GONE as after a showing ends.
        assertEquals(View.INVISIBLE, player.playTipView.getVisibility());
        assertFalse(settings.shouldShowPlayTip());
    }
}
