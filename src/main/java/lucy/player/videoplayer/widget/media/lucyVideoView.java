/*
 * Plays one media source at a time on a SurfaceView, passing the platform player's callbacks on to
 * this package's listener interfaces with the view itself as the MediaPlayer argument.
 * setVideoPath builds a fresh platform player and starts async preparation; until onPrepared
 * fires, start and seekTo only record intent in startWhenPrepared and seekWhenPrepared, which
 * onPrepared replays in the order seek, prepared event, start. The surface callbacks attach or
 * detach the display apart from the player's life, and video-size updates feed onMeasure.
 */
package lucy.player.videoplayer.widget.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import lucy.player.videoplayer.player.MediaPlayer;
import lucy.player.videoplayer.player.OnErrorListener;
import lucy.player.videoplayer.player.OnInfoListener;
import lucy.player.videoplayer.player.PlayerEventListener;
import lucy.player.videoplayer.player.PlayerStateListener;

/**
 * Video surface driving an android.media.MediaPlayer. setVideoPath opens the source and prepares it
 * asynchronously; start, pause and seekTo given before the media is prepared are applied once it
 * is. A source that cannot be opened reports MEDIA_ERROR_UNKNOWN to the error listener.
 */
public class lucyVideoView extends SurfaceView implements MediaPlayer, SurfaceHolder.Callback,
        android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnCompletionListener,
        android.media.MediaPlayer.OnErrorListener, android.media.MediaPlayer.OnInfoListener,
        android.media.MediaPlayer.OnBufferingUpdateListener, android.media.MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null before setVideoPath and after release; non-null whenever prepared is true, so the
     * guarded calls below never reach a null player.
     */
    private android.media.MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean startWhenPrepared;
    /**
     * Pending seek position in milliseconds, -1 meaning none; onPrepared applies and clears any
     * value of 0 or more.
     */
    private int seekWhenPrepared = -1;
    private int bufferPercentage;
    private int videoWidth;
    private int videoHeight;

    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private PlayerStateListener stateListener;
    private PlayerEventListener eventListener;

    public lucyVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public lucyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public lucyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        // Frees any previous player first so two sources never play at once, then clears all
        // pending state so nothing queued for the old source is applied to the new one.
        release();
        prepared = false;
        startWhenPrepared = false;
        seekWhenPrepared = -1;
        bufferPercentage = 0;
        player = new android.media.MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            player.setDataSource(getContext(), Uri.parse(path));
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Posted, so that an error listener set right after this call still hears it.
            final android.media.MediaPlayer failed = player;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onError(failed, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    public void start() {
        if (prepared) {
            player.start();
            if (stateListener != null) {
                stateListener.onPlayStateChanged(this, true);
            }
        } else {
            // Before preparation start only sets this flag; onPrepared clears it and calls start
            // again, which then takes the first branch and reports playing to the state listener.
            startWhenPrepared = true;
        }
    }

    public void pause() {
        // Clearing the flag cancels a start asked for before preparation, so start then pause
        // before onPrepared leaves playback stopped.
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
            if (stateListener != null) {
                stateListener.onPlayStateChanged(this, false);
            }
        }
    }

    public void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
        } else {
            seekWhenPrepared = ms;
        }
    }

    public int getCurrentPosition() {
        if (prepared) {
            return player.getCurrentPosition();
        }
        // Reports the pending seek so a position read before preparation shows the requested spot;
        // -1 (none) and 0 both give 0.
        return seekWhenPrepared > 0 ? seekWhenPrepared : 0;
    }

    /**
     * 0 until the media is prepared.
     */
    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.eventListener = listener;
    }

    private void release() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player when the view leaves the window; a later setVideoPath creates a new
        // one.
        release();
    }

    /**
     * Keeps the video's aspect ratio inside the space the parent gives.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the video size only for an UNSPECIFIED spec, otherwise the size the
        // parent offers.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Compares aspect ratios by cross-multiplying: a 1920x1080 video in 1000x1000 gives
            // 1920000 > 1080000, so height becomes 1000*1080/1920 = 562 and width stays 1000.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Detaches so the player no longer renders to a surface that is gone; surfaceCreated
        // attaches the next one.
        if (player != null) {
            player.setDisplay(null);
        }
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        prepared = true;
        // Seeking before the event means the event listener already sees the requested position.
        if (seekWhenPrepared >= 0) {
            mp.seekTo(seekWhenPrepared);
            seekWhenPrepared = -1;
        }
        if (eventListener != null) {
            eventListener.onPrepared(this);
        }
        if (startWhenPrepared) {
            // Cleared first so the request is replayed once only.
            startWhenPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        if (stateListener != null) {
            stateListener.onPlayStateChanged(this, false);
        }
        if (eventListener != null) {
            eventListener.onCompletion(this);
        }
    }

    /**
     * Handled errors (the listener returns true) stop here; otherwise the framework goes on to
     * report completion, as VideoView does.
     */
    @Override
    public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
        // After an error the player counts as unprepared, so later start and seekTo calls are only
        // queued instead of reaching the failed player, and a queued start is dropped.
        prepared = false;
        startWhenPrepared = false;
        return errorListener != null && errorListener.onError(this, what, extra);
    }

    @Override
    public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
        return infoListener != null && infoListener.onInfo(this, what, extra);
    }

    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }

    @Override
    public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // A 0 size, for example with no video track, is stored but triggers no relayout, so
        // onMeasure falls back to the parent's size.
        if (width > 0 && height > 0) {
            requestLayout();
        }
    }
}
