/*
 * A playback control bar. It inflates its layout, routes clicks and seek-bar events to itself, and
 * turns them into calls on an optional MediaControllerListener. The host pushes state in through
 * setDuration, updateProgress, updateTime and setPlaying, and user input flows out through onClick
 * and the seek-bar callbacks. Each user drag step is reported with a false flag, and on release
 * the last dragged position is sent again with true. isTracking exposes whether a touch drag is
 * under way.
 */
package lucy.downloader.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MediaControllerBar extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private ImageView closeIcon, rotateIcon, playPauseButton;
    private View closeButton, rotateButton, playPauseArea;

    /**
     * The last position the user dragged to, or -1 when no drag position is waiting to be reported
     * on release.
     */
    private int seekPosition = -1;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch.
     */
    private boolean tracking = false;
    /**
     * May be null; every outgoing call checks it first, so events before setListener are dropped.
     */
    private MediaControllerListener listener;
    private TextView currentTimeView, durationView;
    private SeekBar seekBar;


    @SuppressLint("SimpleDateFormat")
    private String formatTime(long time) {
        String formatted_time;
        // Hours are shown only when there are any, so 3,725,000 ms (1 h 2 min 5 s) displays as
        // 01:02:05.
        SimpleDateFormat format = new SimpleDateFormat(time >= 3600000 ? "HH:mm:ss" : "mm:ss");
        // Format as an elapsed duration, not a local clock time
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Zero and negative times both fall to the fixed 00:00 text.
        if (time > 0) {
            formatted_time = format.format(new Date(time));
        } else {
            formatted_time = "00:00";
        }
        return formatted_time;
    }

    // private
    private void initView(Context context) {
        inflate(context, R.layout.c1, this);
        closeIcon = (ImageView) findViewById(R.id.bp);
        rotateIcon = (ImageView) findViewById(R.id.em);
        rotateButton = findViewById(R.id.el);
        closeButton = findViewById(R.id.bo);
        playPauseButton = (ImageView) findViewById(R.id.h5);
        seekBar = (SeekBar) findViewById(R.id.h8);
        currentTimeView = (TextView) findViewById(R.id.h7);
        durationView = (TextView) findViewById(R.id.ha);
        playPauseArea = findViewById(R.id.h6);

        closeIcon.setOnClickListener(this);
        rotateIcon.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        playPauseArea.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // Puts the bar into a defined idle state before any player data arrives: empty progress,
        // 00:00 for both times, and the not-playing icon.
        updateProgress(0, 0);
        updateTime(0, 0);
        setPlaying(false);
    }

    // public
    public MediaControllerBar(Context context) {
        super(context);
        this.initView(context);
    }

    public MediaControllerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public MediaControllerBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    /**
     * Treats a new duration as a fresh start. It clears both progress levels, shows 00:00 against
     * the new duration, and switches to the not-playing icon.
     */
    public void setDuration(int duration) {
        updateProgress(0, 0);
        updateTime(0, duration);
        setPlaying(false);
    }

    /**
     * Both values are clamped to 0..100 before use, so 130 is set as 100 and -5 as 0. elapsed sets
     * the main progress and estimated sets the secondary progress.
     */
    public void updateProgress(int elapsed, int estimated) {
        if (elapsed < 0) {
            elapsed = 0;
        }
        if (elapsed > 100) {
            elapsed = 100;
        }
        if (estimated < 0) {
            estimated = 0;
        }
        if (estimated > 100) {
            estimated = 100;
        }
        seekBar.setProgress(elapsed);
        seekBar.setSecondaryProgress(estimated);
    }

    public void setListener(MediaControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the drawable. onClick asks the listener, not this icon, whether playback is
     * running.
     */
    public void setPlaying(boolean playing) {
        playPauseButton.setImageResource(playing ? R.drawable.cg : R.drawable.c9);
    }

    public boolean isTracking() {
        return tracking;
    }

    /**
     * Both values are milliseconds, formatted through formatTime.
     */
    public void updateTime(int position, int duration) {
        currentTimeView.setText(formatTime(position));
        durationView.setText(formatTime(duration));
    }

    // implements OnClickListener
    @Override
    public void onClick(View view) {
        // Two view ids map to each action, so either view of a pair triggers it. Ids not listed
        // fall through and do nothing.
        int view_id = view.getId();
        switch (view_id) {
            case R.id.bo:
            case R.id.bp:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            case R.id.el:
            case R.id.em:
                if (listener != null) {
                    listener.onRotate();
                }
                break;
            // Play/pause calls onPause while playing, and onPlay otherwise.
            case R.id.h5:
            case R.id.h6:
                if (listener != null) {
                    if (listener.isPlaying()) {
                        listener.onPause();
                    } else {
                        listener.onPlay();
                    }
                }
                break;
        }
    }

    // implements SeekBar.OnSeekBarChangeListener
    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        // updateProgress also fires this callback, with fromUser false, and is filtered out here
        // so host updates are not echoed back as seeks. With no listener, the position is not
        // recorded either.
        if (fromUser && listener != null) {
            seekPosition = position;
            listener.onSeekChanged(position, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the last dragged position is resent with the final flag true, then cleared.
        // If no user progress change happened during the touch, seekPosition is still -1 and
        // nothing is sent.
        if (seekPosition != -1 && listener != null) {
            listener.onSeekChanged(seekPosition, true);
            seekPosition = -1;
        }
        // Cleared after the final seek report, so isTracking stays true while the listener handles
        // that report.
        tracking = false;
    }
}
