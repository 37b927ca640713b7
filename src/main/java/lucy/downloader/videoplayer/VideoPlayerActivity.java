package lucy.downloader.videoplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.base.BaseActivity;
import lucy.downloader.download.DownloadItem;

/**
 * Full-screen player. A downloaded file arrives as a content URI with "local" set and its
 * DownloadItem in itemHolder (the file path is played); an online video arrives with "isOnline"
 * and its URL in "address"; the completion notification sets autoPlayKey and plays the current
 * download. The top bar closes, opens the media in another app, shares it, and reposts a
 * downloaded file.
 */
public class VideoPlayerActivity extends BaseActivity {
    public static final String autoPlayKey = "autoPlay";
    public static final String backgroundKey = "fromBackground";

    /**
     * Static, so the holder outlives each activity instance and is shared with whatever fills it.
     */
    public static final VideoPlayerProxy proxy = new VideoPlayerProxy();
    /** The same holder as proxy, under the name the download list uses. */
    public static final VideoPlayerProxy itemHolder = proxy;

    /**
     * Static: it persists into the next player launch unless an online intent clears it or
     * setCurrentInfo replaces it.
     */
    private static DownloadItem currentInfo;
    private static String currentVideoUrl;

    private MediaVideoPlayer player;
    private String media;
    private int resumePosition = -1;

    static String getCurrentVideoUrl() {
        return currentVideoUrl;
    }

    static void setCurrentInfo(DownloadItem info) {
        currentInfo = info;
    }

    static DownloadItem getCurrentInfo() {
        return currentInfo;
    }

    /**
     * Prefers the download's file name, then the URL's last path segment. It returns null when
     * both are missing.
     */
    static String getCurrentFileName() {
        if (currentInfo != null && currentInfo.filePath != null) {
            return currentInfo.getFileName();
        }
        return currentVideoUrl != null ? Uri.parse(currentVideoUrl).getLastPathSegment() : null;
    }

    /**
     * The media as other apps get it: the content URI of a downloaded file, or the online URL.
     */
    public static String getMedia(VideoPlayerActivity activity) {
        return activity.media;
    }

    /**
     * Sticky immersive mode: a swipe shows the bars only for a moment, and they hide again without
     * an app call.
     */
    public static void hideSystemUi(VideoPlayerActivity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        hideSystemUi(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));

        Intent intent = getIntent();
        boolean local = intent.getBooleanExtra("local", false);
        boolean online = intent.getBooleanExtra("isOnline", false);
        boolean fromNotify = intent.getBooleanExtra("fromNotify", false);
        String address = intent.getStringExtra("address");
        Uri data = intent.getData();

        String source;
        // Checked first, so an auto-play intent plays the current download whatever other extras
        // it carries.
        if (intent.getBooleanExtra(autoPlayKey, false)) {
            // The notification's data is the thumbnail: play the download it announced.
            Analytics.getInstance().logEvent(intent.getBooleanExtra(backgroundKey, false)
                    ? "download_complete_notibg_click" : "download_complete_noti_click");
            // With no current download, both source and media stay null.
            source = currentInfo != null ? currentInfo.filePath : null;
            media = source != null ? Uri.fromFile(new File(source)).toString() : null;
        } else if (local || fromNotify) {
            media = data != null ? data.toString() : null;
            // A stored download's file path is played in preference to the content URI, which is
            // kept for other apps.
            source = currentInfo != null && currentInfo.filePath != null ? currentInfo.filePath : media;
        } else if (online || address != null) {
            // An online video belongs to no download: repost has nothing to post.
            currentInfo = null;
            // The address extra wins over the intent data.
            media = address != null ? address : (data != null ? data.toString() : null);
            source = media;
        } else {
            media = data != null ? data.toString() : null;
            source = media;
        }
        // This holds what is played (a file path or URL), which may differ from media.
        currentVideoUrl = source;

        View topBar = findViewById(R.id.video_top_bar);
        findViewById(R.id.video_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.video_open).setOnClickListener(new OpenClickListener(this));
        findViewById(R.id.video_share).setOnClickListener(new ShareClickListener(this));
        View repost = findViewById(R.id.video_repost);
        repost.setOnClickListener(new RepostClickListener(this));
        // Repost is offered only when a download item is known.
        repost.setVisibility(currentInfo != null ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.video_title)).setText(getCurrentFileName());

        player = findViewById(R.id.video_player);
        player.setVideoListener(new PlaybackListenerImpl(this));
        player.attach(this, topBar);
        // The URL is set only after attach, once the player has its activity and top bar.
        player.setVideoUrl(source);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without a video nothing is saved, so resumePosition stays -1 and onResume does nothing.
        if (player.hasVideoUrl()) {
            resumePosition = player.getCurrentPosition();
            player.pausePlayback(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumePosition >= 0) {
            player.startPlayback(resumePosition);
            // Cleared so a later resume without a pause does not seek back again.
            resumePosition = -1;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reached only when the manifest lets the activity handle the change itself. The player
        // then keeps its state and only re-lays out.
        super.onConfigurationChanged(newConfig);
        player.updateScreenSize();
        player.refreshControls();
        player.updateInfoMargin();
    }
}
