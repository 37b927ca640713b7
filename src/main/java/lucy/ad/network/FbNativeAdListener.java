/*
 * Each SDK callback is bridged to the owning BaseAd. Load and error both cancel the owner's
 * timeout and clear requestStartTime. Then, when a listener is set, they notify it. Load, error
 * and click each log an analytics event keyed by source name, ad key and tag.
 */
package lucy.ad.network;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import lucy.ad.Logger;
import lucy.analytics.Analytics;

/**
 * Listener tied to one Facebook ad (a NativeAdHolder or a banner); forwards the SDK callbacks to
 * the ad's listener and logs them under the ad's tag.
 */
class FbNativeAdListener implements NativeAdListener {
    final BaseAd owner;
    private final String tag;

    FbNativeAdListener(BaseAd owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.debug(tag + " onError " + adError.getErrorCode());
        owner.cancelTimeout();
        // Clearing the start stamp keeps a later load callback from timing itself against this
        // failed request.
        owner.requestStartTime = 0;
        if (owner.listener != null) {
            owner.listener.onError(adError.getErrorMessage());
        }
        // The last event field joins ERROR with the SDK code; code 7 gives ERROR7.
        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, tag, "ERROR" + adError.getErrorCode()});
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.cancelTimeout();
        owner.loadedTime = System.currentTimeMillis();
        if (owner.listener != null) {
            owner.listener.onLoaded(owner);
        }
        // Zero means no start was recorded, so no load time is logged; a start of 1500 and load at
        // 2300 logs 800.
        if (owner.requestStartTime != 0) {
            Analytics.getInstance().logValue(tag + "LoadTime", String.valueOf(owner.loadedTime - owner.requestStartTime));
        }
        owner.requestStartTime = 0;
        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, tag, "LOAD"});
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.listener != null) {
            owner.listener.onAdClicked(owner);
        }
        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, tag, "CLICK"});
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Impressions only reach the listener; no analytics event is sent here.
        if (owner.listener != null) {
            owner.listener.onAdImpression(owner);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Logger.debug(tag + " media downloaded");
    }
}
