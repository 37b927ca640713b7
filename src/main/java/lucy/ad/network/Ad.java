package lucy.ad.network;

import android.content.Context;
import android.view.View;
import lucy.ad.AdConfig;

public interface Ad {

    /**
     * Create a new inflate view for this ad
     */
    View createAdView(Context context, AdConfig adConfig);

    /**
     * Load the ad and report the result to the listener
     */
    void load(Context context, int timeout, AdEventListener listener);

    /**
     * Return the timestamp in millis when ad loaded
     */
    long getLoadedTime();

    /**
     * Whether ad impression was recorded
     */
    boolean isShown();

    /**
     * 广告中出现的标题
     */
    String getTitle();


    /**
     * 广告图片
     */
    String getImageUrl();

    /**
     * 广告内容中出现的图标
     */
    String getIconUrl();

    /**
     * 具体的行动号召文本
     */
    String getCallToAction();

    /**
     * Return text body of ad
     */
    String getBodyText();

    /**
     * Release the ad when it is no longer used.
     */
    void destroy();
}
