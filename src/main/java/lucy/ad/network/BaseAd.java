/*
 * Base implementation of Ad that network-specific ads extend. It keeps the slot key, source name,
 * load time and impression count, and returns empty or null from the content getters, so
 * subclasses override only what their network supplies. Load timeouts run through a Handler on the
 * constructing thread's looper. startTimeout posts a TimeoutRunnable that calls onTimeout after
 * timeoutMillis, and cancelTimeout removes it. The MoPub native listener cancels it on both
 * success and failure.
 */
package lucy.ad.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import lucy.ad.AdConfig;

public abstract class BaseAd implements Ad {
    protected String key;
    protected String sourceName;
    /**
     * -1 until a load succeeds; MoPubNativeListener then sets it to the wall-clock millis of the
     * load.
     */
    protected long loadedTime = -1;
    /**
     * 0 means no request start is recorded; MoPubNativeListener resets it to 0 after each result.
     */
    protected long requestStartTime = 0;
    protected int impressionCount = 0;
    protected long timeoutMillis = 15 * 1000; // 15s
    protected long refreshIntervalMillis = DateUtils.MINUTE_IN_MILLIS * 45;  // 45min
    /**
     * Bound to the looper of the thread that constructs the ad, so that thread needs a looper,
     * such as the main thread.
     */
    protected Handler handler = new Handler(Looper.myLooper());
    protected AdEventListener listener;
    private Runnable timeoutTask = new TimeoutRunnable(this);

    public BaseAd(Context context, String key, String sourceName) {
        this.key = key;
        this.sourceName = sourceName;
    }

    @Override
    public View createAdView(Context context, AdConfig adConfig) {
        return null;
    }

    protected void startTimeout() {
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    /**
     * Counts every call, and isShown becomes true after the first.
     */
    public void recordImpression(View view) {
        this.impressionCount++;
    }

    @Override
    public long getLoadedTime() {
        return loadedTime;
    }

    @Override
    public boolean isShown() {
        return impressionCount > 0;
    }

    @Override
    public String getTitle() {
        return "";
    }

    public String getAdChoicesText() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    /**
     * Rating of 5.0 for networks that give none.
     */
    public double getStarRating() {
        return 5.0;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public String getBodyText() {
        return null;
    }

    @Override
    public void destroy() {
    }

    /**
     * Puts the SDK's media view where the layout's cover view is: inside it when it is a container,
     * otherwise in its place (same parent, index and layout params).
     */
    protected static void placeMediaView(View cover, View media) {
        // A container cover, such as a FrameLayout, receives the media as a child. A plain view,
        // such as an ImageView at index 2 of a LinearLayout, is removed, and the media takes index
        // 2 with the same layout params. A null or detached cover changes nothing.
        if (cover instanceof ViewGroup) {
            ((ViewGroup) cover).addView(media);
        } else if (cover != null && cover.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) cover.getParent();
            int index = parent.indexOfChild(cover);
            parent.removeView(cover);
            parent.addView(media, index, cover.getLayoutParams());
        }
    }

    protected void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Does nothing by default; subclasses override it to react when the posted timeout fires.
     */
    protected void onTimeout() {
    }
}
