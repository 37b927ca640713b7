/*
 * A FrameLayout that puts an overlay UI over a video view: a controller bar, lock and center
 * buttons, an info popup, a loading bar and a play tip. setVideoUrl loads a path and calls
 * startPlayback, which shows either the tip or the controls. Touch listeners call
 * startTouchGesture to record a starting point, then adjustVolume, adjustBrightness or
 * seekRelative with distances measured from that point, and endTouchGesture at the end. One
 * Handler runs the timed work: hiding the controls after 5 s, hiding the info popup after 3 s, a
 * progress refresh every second, and ending the tip. attach must supply the activity and anchor
 * view before the controls are shown or the orientation is toggled.
 */
package lucy.downloader.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.core.view.GestureDetectorCompat;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;

import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.executor.SharedTaskExecutor;
import lucy.downloader.dialog.DialogCallback;
import lucy.downloader.dialog.DialogHelper;
import lucy.downloader.utils.MediaFileUtils;
import lucy.downloader.utils.MemoryUtils;
import lucy.player.videoplayer.player.MediaPlayer;
import lucy.player.videoplayer.player.OnErrorListener;
import lucy.player.videoplayer.player.OnInfoListener;
import lucy.player.videoplayer.player.PlayerEventListener;
import lucy.player.videoplayer.player.PlayerStateListener;
import lucy.player.videoplayer.widget.media.lucyVideoView;

public class MediaVideoPlayer extends FrameLayout {

    private static final int HANDLE_UPDATE_PROGRESS = 10;
    private static final int HANDLE_UPDATE_CONTROLS = 11;
    private static final int HANDLE_SCHEDULE_CONTROLS_HIDE = 12;
    private static final int HANDLE_INFO_HIDE = 13;
    static final int HANDLE_HIDE_PLAY_TIP = 14;

    /**
     * The info popup stays up for 3 s after its last update, and the controls hide themselves 5 s
     * after they were last shown.
     */
    private static final long INFO_SHOW_TIME = 3000L;
    private static final long HIDE_CONTROLLER_DELAY = 5000L;

    /**
     * Set by attach. When it is null, brightness and dialogs use this view's context instead, but
     * toggleOrientation and the FileProvider lookup need it.
     */
    Activity activity;
    private View anchorView;
    private FrameLayout container;
    lucyVideoView videoView;
    ImageView playTipView;
    MediaControllerBar controllerBar;
    private ImageView lockButton;
    private ImageView centerButton;
    private MediaInfoDialog infoView;

    private ProgressBar loadingBar;

    String videoUrl;
    private PlaybackListener listener;

    /**
     * Display size in pixels, read by updateScreenSize. Gesture math scales finger travel against
     * these values.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * A copy of the gesture's first event, plus the volume, brightness and playback position at
     * that moment. Later moves are measured from these values and are not added up step by step.
     */
    private MotionEvent touchStartEvent;
    private int startVolume;
    private float startBrightness;
    private int startPosition;

    /**
     * Keeps the once-a-second progress message re-posting. stopProgressUpdates clears it and
     * removes the queued message.
     */
    boolean progressUpdating = false;
    private boolean controllerUpdating = false;

    boolean autoHideEnabled = true;
    /**
     * The state that showControls and hideControls switch. The bar's own visibility lags behind it
     * while the hide animation runs.
     */
    boolean controllerHidden = false;

    /**
     * While locked, gestures cannot seek or change volume or brightness, and showControls reveals
     * only the lock button.
     */
    private boolean locked = false;
    boolean playing = false;
    boolean infoShown = false;

    private boolean landscape = false;
    private int pendingSeek = -1;

    GestureDetectorCompat gestureDetector;

    TouchMode touchMode = TouchMode.None;

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates it. Views
     * are created on the UI thread, so every message runs there and may touch views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_SCHEDULE_CONTROLS_HIDE:
                    hideControls();
                    break;

                case HANDLE_INFO_HIDE:
                    hideInfo();
                    break;

                // A self-repeating tick. It refreshes the labels only while the controls are
                // showing, but it keeps re-posting every second as long as progressUpdating stays
                // true.
                case HANDLE_UPDATE_PROGRESS:
                    if (!controllerHidden) {
                        updateTimeLabels();
                        updateProgress();
                    }

                    if (progressUpdating) {
                        handler.sendEmptyMessageDelayed(HANDLE_UPDATE_PROGRESS, 1000L);
                    }
                    break;
                // Ends the play tip: hides the tip overlay, brings back the normal controls and
                // stops the tip from showing again.
                case HANDLE_HIDE_PLAY_TIP:
                    playTipView.setVisibility(GONE);
                    showControls();
                    BrowserApp.getApplication().getPreferences().setShowPlayTip(false);
                    break;
                default:
            }

            return false;
        }
    });

    /**
     * Each listener is a separate class that receives this player. Field initializers run before
     * the constructor body, so these exist before initViews wires them up.
     */
    private OnClickListener clickListener = new PlayerClickListener(this);

    private MediaControllerListener controllerListener = new PlayerControllerListener(this);

    private PlayerStateListener playerStateListener = new PlayerStateCallback(this);

    private PlayerEventListener playerEventListener = new PlayerEventCallback(this);

    GestureDetector.SimpleOnGestureListener gestureListener = new PlayerGestureListener(this);

    private OnTouchListener touchListener = new PlayerTouchListener(this);

    public MediaVideoPlayer(Context context) {
        super(context);
        initViews(context);
    }

    public MediaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MediaVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Hides the center button, keeping its layout space.
     */
    private void hideCenterButton() {
        centerButton.setVisibility(INVISIBLE);
    }

    /**
     * Shows the center button
     */
    private void showCenterButton() {
        centerButton.setVisibility(VISIBLE);
    }

    /**
     * Displays the media loading indicator
     */
    final void showLoading() {
        // The info popup is hidden first, and showInfo refuses to show while the loading bar is
        // up, so the two never overlap.
        hideInfo();

        loadingBar.setVisibility(VISIBLE);
    }

    /**
     * Hides the media loading indicator
     */
    final void hideLoading() {
        loadingBar.setVisibility(INVISIBLE);
    }

    /**
     * Schedules hiding of the media info dialog
     */
    private void scheduleInfoHide() {
        // Removing the pending message first restarts the 3 s window. A run of updates therefore
        // keeps the popup up until 3 s after the last one.
        handler.removeMessages(HANDLE_INFO_HIDE);

        handler.sendEmptyMessageDelayed(HANDLE_INFO_HIDE, INFO_SHOW_TIME);
    }

    /**
     * Hides the info dialog
     */
    final void hideInfo() {
        infoView.setVisibility(INVISIBLE);
    }

    /**
     * Toggle visibility of controls
     */
    final void toggleController() {
        if (controllerHidden) {
            showControls();
        } else {
            hideControls();
        }
    }

    final int getScreenWidth() {
        return screenWidth;
    }

    private int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Flips the lock, redraws its icon, then hides or shows the controls. showInfo must come after
     * hideControls, because hideControls hides the popup.
     */
    final void toggleLock() {
        locked = !locked;

        updateLockIcon();

        if (locked) {
            hideControls();
        } else {
            showControls();
        }

        showInfo(locked ? R.drawable.cn : R.drawable.cm, getResources().getString(locked ? R.string.lf : R.string.lg));
        scheduleInfoHide();

    }

    // Re-enables the play tip after three days, until it has been shown three times
    final void updatePlayTip() {
        // After the tip has been shown 3 times it is switched off for good, and the time check is
        // skipped.
        if (BrowserApp.getApplication().getPreferences().getPlayTipCount() >= 3) {
            BrowserApp.getApplication().getPreferences().setShowPlayTip(false);
            return;
        }
        long lastPlayTipTime = BrowserApp.getApplication().getPreferences().getLastPlayTipTime();
        // 3 days is 259,200,000 ms, which fits in an int. If the last tip was shown 2 days ago,
        // the flag is left as it is.
        if (System.currentTimeMillis() - lastPlayTipTime > 3 * 24 * 60 * 60 * 1000) {
            BrowserApp.getApplication().getPreferences().setShowPlayTip(true);
        }
    }

    final void showRetryDialog() {
        String msg = getContext().getString(R.string.ld);
        // The dialog uses the activity once attached, else this view's context. Whatever result
        // onResult receives, it calls shareVideoFile with the current URL.
        DialogHelper.showConfirmDialog(activity != null ?
                        activity : getContext(),
                null, msg,
                null,
                getContext().getString(R.string.le),
                new DialogCallback() {
                    @Override
                    public void onResult(int result) {
                        super.onResult(result);
                        shareVideoFile(videoUrl);
                    }
                });

    }

    /**
     * An elapsed time, with hours when there are any: 3,723,000 ms (1:02:03) shows as "01:02:03".
     */
    private String formatTime(long time) {
        return MediaFileUtils.formatDuration(time);
    }

    private void showInfo(int res, String msg) {
        // Suppressed while buffering, so the popup never covers the loading indicator.
        if (loadingBar.getVisibility() == VISIBLE) {
            return;
        }

        infoView.setVisibility(VISIBLE);
        infoView.setStatusIcon(res);
        infoView.setMessage(msg);
    }

    /**
     * dx is the total horizontal travel since startTouchGesture. With end false only the target
     * time is previewed; with end true the player seeks there and refreshes the bar.
     */
    final void seekRelative(int dx, boolean end) {
        if (!hasVideoUrl()) {
            return;
        }

        if (locked) {
            return;
        }

        int pos = computeSeekPosition(dx);

        if (end) {
            videoView.seekTo(pos);
            updateTimeLabels();
            updateProgress();
        }

        showInfo(dx > 0 ? R.drawable.c0 : R.drawable.c1, formatTime(pos));
        scheduleInfoHide();
    }

    private void initViews(Context context) {
        // Inflates the layout into this view and wires the listeners. Every overlay starts
        // INVISIBLE until playback or a gesture shows it.
        inflate(context, R.layout.c2, this);

        container = findViewById(R.id.i4);
        videoView = findViewById(R.id.i5);
        lockButton = findViewById(R.id.hp);
        infoView = findViewById(R.id.hl);

        playTipView = findViewById(R.id.i6);

        controllerBar = findViewById(R.id.hr);
        loadingBar = findViewById(R.id.ho);
        centerButton = findViewById(R.id.hc);

        lockButton.setOnClickListener(clickListener);
        centerButton.setOnClickListener(clickListener);

        controllerBar.setListener(controllerListener);

        container.setOnTouchListener(touchListener);

        // The compat detector gets a separate double-tap listener; both listeners receive this
        // player.
        gestureDetector = new GestureDetectorCompat(context, gestureListener);

        gestureDetector.setOnDoubleTapListener(new PlayerDoubleTapListener(this));

        controllerBar.setVisibility(INVISIBLE);
        lockButton.setVisibility(INVISIBLE);
        infoView.setVisibility(INVISIBLE);
        playTipView.setVisibility(INVISIBLE);
        loadingBar.setVisibility(INVISIBLE);

        updateScreenSize();
    }

    /**
     * Only a SeekProgress gesture commits a seek on release, using the total travel from the first
     * event. touchMode is reset to None even when no gesture was started.
     */
    final void endTouchGesture(MotionEvent e) {
        if (touchStartEvent != null) {
            float totalX = e.getX() - touchStartEvent.getX();

            if (touchMode == TouchMode.SeekProgress) {
                seekRelative((int) totalX, true);
            }

            touchStartEvent.recycle();
            touchStartEvent = null;
        }

        touchMode = TouchMode.None;
    }

    final void startTouchGesture(MotionEvent e) {
        startVolume = VolumeBrightnessHelper.getVolume(getContext());
        startBrightness = VolumeBrightnessHelper.getBrightness(activity != null ?
                activity : getContext());
        startPosition = videoView.getCurrentPosition();
        // MotionEvent.obtain makes a copy, since the framework may recycle the event passed in.
        // endTouchGesture recycles the copy.
        touchStartEvent = MotionEvent.obtain(e);
    }

    private int computeVolume(int dy) {
        int streamVolume = VolumeBrightnessHelper.getMaxVolume(getContext());

        // Half the screen height covers the full volume range. E.g. start 5, max 15, height 1920
        // and dy 320 give 5 + 320*15/960 = 10. Multiplying before dividing keeps small moves from
        // truncating to 0. The result is clamped to 0..max.
        int volume = startVolume + dy * streamVolume / (getScreenHeight() / 2);

        if (volume < 0) {
            volume = 0;
        }

        if (volume > streamVolume) {
            volume = streamVolume;
        }

        return volume;
    }

    private boolean isLocalPath(String path) {
        return path != null &&
                (path.startsWith("/") ||
                        (path.startsWith("file://") &&
                                !path.startsWith("file:///android_asset/") &&
                                !path.startsWith("file:///android_res/")));
    }

    private float computeBrightness(int dy) {
        // Half the screen height spans the full 0..1 range. E.g. start 0.5, dy 480 and height 1920
        // give 0.5 + 480/960 = 1.0. Results at or below 0 become 0.004, not 0.
        float brightness = startBrightness + ((float) dy / (getScreenHeight() / 2));

        if (brightness <= 0) {
            brightness = 0.004f;
        }

        if (brightness > 1) {
            brightness = 1;
        }

        return brightness;
    }

    private int computeSeekPosition(int dx) {
        // Two thirds of the screen width spans the whole duration. E.g. width 1080 (a 720 px
        // span), duration 600000 ms, start 100000 and dx 360 give 100000 + 0.5*600000 = 400000.
        // The result is clamped to 0..duration.
        int position = startPosition + (int) ((dx / (getScreenWidth() * 2f / 3f)) * videoView.getDuration());

        if (position < 0) {
            position = 0;
        }

        if (position > videoView.getDuration()) {
            position = videoView.getDuration();
        }

        return position;
    }

    final void adjustVolume(int dy) {
        if (locked) {
            return;
        }

        int volume = computeVolume(dy);
        VolumeBrightnessHelper.setVolume(getContext(), volume);

        // The percent uses integer math: a volume of 10 out of 15 gives 1000/15 = 66%.
        showInfo(volume > 0 ? R.drawable.dg : R.drawable.df, Integer.toString(volume * 100 / VolumeBrightnessHelper.getMaxVolume(getContext())) + "%");
        scheduleInfoHide();
    }

    final void adjustBrightness(int dy) {
        if (locked) {
            return;
        }

        float brightness = computeBrightness(dy);
        VolumeBrightnessHelper.setBrightness(activity != null ?
                activity : getContext(), brightness);

        // The cast truncates, so the 0.004 floor shows as 0%.
        showInfo(R.drawable.bo, Integer.toString((int) (brightness * 100)) + "%");
        scheduleInfoHide();
    }

    final void toggleOrientation() {
        // Requests the opposite of the current configuration. landscape records the orientation
        // found before the request.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    final boolean hasVideoUrl() {
        return !TextUtils.isEmpty(videoUrl);
    }

    private void startProgressUpdates() {
        // Sends the first tick at once; the handler then re-posts it every second while the flag
        // stays set.
        progressUpdating = true;
        handler.sendEmptyMessage(HANDLE_UPDATE_PROGRESS);
    }

    final void stopProgressUpdates() {
        progressUpdating = false;
        handler.removeMessages(HANDLE_UPDATE_PROGRESS);
    }

    private void startControllerUpdates() {
        controllerUpdating = true;
        handler.sendEmptyMessage(HANDLE_UPDATE_CONTROLS);
    }

    private void stopControllerUpdates() {
        controllerUpdating = false;
        handler.removeMessages(HANDLE_UPDATE_CONTROLS);
    }

    private void syncPlayState() {
        controllerBar.setPlaying(isPlaying());
    }

    final void updateProgress() {
        if (controllerBar.isTracking()) {
            return;
        }

        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        int buffer = videoView.getBufferPercentage();

        // Percent of the duration: 30000 of 120000 ms gives 25. A zero or negative duration gives
        // 0. Local files show no buffer progress.
        int primaryProgress = duration > 0 ? (position * 100 / duration) : 0;
        int secondaryProgress = isLocalPath(videoUrl) ? 0 : buffer;

        controllerBar.updateProgress(primaryProgress, secondaryProgress);
    }

    final void updateTimeLabels() {
        controllerBar.updateTime(videoView.getCurrentPosition(), videoView.getDuration());
    }

    private void showController() {
        // The state is refreshed even when the bar is already visible; only the entrance animation
        // is skipped.
        syncPlayState();
        updateProgress();
        updateTimeLabels();

        if (controllerBar.getVisibility() == VISIBLE) {
            return;
        }

        // Runs while the bar is still not visible, because showAnchor returns early once the bar
        // is visible.
        showAnchor();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.a2);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The bar becomes visible when the animation starts, so the animation is drawn.
                controllerBar.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Forwards to the view's own animation-end hook
                MediaVideoPlayer.super.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // clearAnimation cancels any running show or hide animation before the new one starts.
        controllerBar.clearAnimation();
        controllerBar.startAnimation(animation);
    }

    private void hideController() {
        if (controllerBar.getVisibility() != VISIBLE) {
            return;
        }

        // Must run before the bar turns INVISIBLE at the end of its animation, because hideAnchor
        // returns early once the bar is not visible.
        hideAnchor();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.a4);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                MediaVideoPlayer.super.onAnimationEnd();
                // The bar stays visible through the exit animation and is hidden only when the
                // animation ends.
                controllerBar.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        controllerBar.clearAnimation();
        controllerBar.startAnimation(animation);
    }

    private void showAnchor() {
        if (controllerBar.getVisibility() == VISIBLE) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.a3);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                MediaVideoPlayer.super.onAnimationEnd();
                // The anchor becomes visible only when its animation ends.
                anchorView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        anchorView.clearAnimation();
        anchorView.startAnimation(animation);
    }

    private void hideAnchor() {
        if (controllerBar.getVisibility() != VISIBLE) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.a5);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                MediaVideoPlayer.super.onAnimationEnd();

                // GONE frees the anchor's layout space, unlike the INVISIBLE used for the bar.
                anchorView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        anchorView.clearAnimation();
        anchorView.startAnimation(animation);
    }

    private void refreshLockIcon() {
        updateLockIcon();
    }

    private void hideLockButton() {
        lockButton.setVisibility(INVISIBLE);
    }

    private void updateLockIcon() {
        this.lockButton.setImageResource(locked ? R.drawable.c7 : R.drawable.c8);
        this.lockButton.setVisibility(VISIBLE);
    }

    final void showControls() {
        // When locked, only the lock button appears. Otherwise the center button, bar and lock
        // icon are shown, and the refresh ticks start, with progress updates only while playing.
        // In both cases auto-hide fires 5 s later when enabled.
        controllerHidden = false;

        if (locked) {
            hideCenterButton();
            lockButton.setVisibility(VISIBLE);
        } else {
            showCenterButton();

            showController();

            refreshLockIcon();

            startControllerUpdates();

            if (isPlaying()) {
                startProgressUpdates();
            }
        }

        if (autoHideEnabled) {
            scheduleControllerHide();
        }
    }

    /**
     * Hides every overlay piece, stops the progress ticks and cancels any pending auto-hide.
     */
    final void hideControls() {
        hideCenterButton();
        hideController();
        hideLockButton();
        hideInfo();

        controllerHidden = true;

        stopProgressUpdates();
        stopControllerUpdates();
        cancelControllerHide();
    }

    /**
     * The listeners are installed again on every call. A negative timeMs keeps the current
     * position; 0 or more seeks first.
     */
    public void startPlayback(int timeMs) {
        videoView.setPlayerEventListener(playerEventListener);
        videoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a player error the retry dialog opens, playback pauses without showing the
                // controls, and the error code goes to analytics.
                showRetryDialog();
                pausePlayback(false);
                Analytics.getInstance().logEventWithParam("video_play_error", "errcode", String.valueOf(what));
                return true;
            }
        });
        videoView.setOnInfoListener(new OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    // Buffering start and end events show and hide the loading bar.
                    case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        showLoading();
                        break;

                    case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        hideLoading();
                        break;

                    default:
                        break;
                }

                return false;
            }
        });

        if (timeMs >= 0) {
            videoView.seekTo(timeMs);
        }

        // playing is set before start, so isPlaying already reports true to the controls shown
        // below.
        playing = true;
        videoView.start();

        // The loading bar covers startup unless infoShown is set.
        if (!infoShown) {
            showLoading();
        }

        // On a tip run the controls stay hidden. After 3 s HANDLE_HIDE_PLAY_TIP shows them and
        // turns the tip off.
        if (BrowserApp.getApplication().getPreferences().shouldShowPlayTip()) {
            playTipView.setVisibility(VISIBLE);
            BrowserApp.getApplication().getPreferences().setLastPlayTipTime(System.currentTimeMillis());
            BrowserApp.getApplication().getPreferences().setPlayTipCount(BrowserApp.getApplication().getPreferences().getPlayTipCount() + 1);
            handler.sendEmptyMessageDelayed(HANDLE_HIDE_PLAY_TIP, 3000);
            playTipView.setOnClickListener(new PlayTipClickListener(this));
        } else {
            showControls();
        }
    }

    /**
     * Must be called before the controls are shown or the orientation is toggled. showAnchor and
     * toggleOrientation use these fields without null checks.
     */
    public void attach(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public void setVideoUrl(String videoUrl) {
        // A null or empty URL is ignored, and the current state stays unchanged.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        this.videoUrl = videoUrl;

        this.videoView.setPlayerStateListener(playerStateListener);
        this.videoView.setVideoPath(videoUrl);

        // The tip preferences are refreshed before startPlayback reads them. Playback always
        // starts at 0 ms.
        this.updatePlayTip();

        this.startPlayback(0);
    }

    public void setVideoListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void pausePlayback(boolean fromUser) {
        // The flag is cleared before the bar syncs, so the bar shows the paused state. A pause
        // that is not from the user also drops the pending auto-hide and leaves the controls as
        // they are. A user pause shows the controls, which starts auto-hide again when it is
        // enabled.
        this.playing = false;

        videoView.pause();

        this.controllerBar.setPlaying(this.isPlaying());
        this.cancelControllerHide();
        this.stopProgressUpdates();

        if (fromUser) {
            showControls();
        }
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void scheduleControllerHide() {
        // Removing first keeps at most one auto-hide pending, and each call restarts the 5 s
        // countdown.
        handler.removeMessages(HANDLE_SCHEDULE_CONTROLS_HIDE);

        handler.sendEmptyMessageDelayed(HANDLE_SCHEDULE_CONTROLS_HIDE, HIDE_CONTROLLER_DELAY);
    }

    public void seekTo(int ms) {
        videoView.seekTo(ms);
    }

    public void shareVideoFile(String videoFile) {
        // Builds an ACTION_VIEW chooser for the file, using a FileProvider URI with a read grant.
        // NEW_TASK lets the start work from a non-activity context. Any exception is swallowed, so
        // nothing is shown when it fails.
        try {
            File file = new File(videoFile);
            String title = this.getContext().getString(R.string.li);

            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws. It also throws for files outside the provider's configured roots.
            intent.setDataAndType(FileProvider.getUriForFile(activity, "com.lucy.videodownloaderforfacebook.fileprovider", file), MemoryUtils.getMimeType(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            getContext().startActivity(Intent.createChooser(intent, title));
        } catch (Exception ignore) {

        }
    }

    public void cancelControllerHide() {
        handler.removeMessages(HANDLE_SCHEDULE_CONTROLS_HIDE);
    }

    public void refreshControls() {
        // Re-syncs only what is already on screen; hidden controls stay hidden.
        if (controllerBar.getVisibility() == VISIBLE) {
            showController();
        }

        if (lockButton.getVisibility() == VISIBLE) {
            updateLockIcon();
        }
    }

    public void updateInfoMargin() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) infoView.getLayoutParams();

        params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.i9);

        infoView.setLayoutParams(params);
    }

    public void updateScreenSize() {
        // Gives the size in pixels for the current orientation. Call this again after a rotation
        // so the gesture scaling uses the new width and height.
        Display defaultDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point size = new Point();

        defaultDisplay.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void schedulePlayTipUpdate() {
        // Hands a PlayTipUpdateTask for this player to the shared executor.
        SharedTaskExecutor.getInstance().execute(new PlayTipUpdateTask(this));
    }

}
