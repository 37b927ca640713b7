package lucy.ad.network;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import lucy.ad.Logger;
import lucy.analytics.Analytics;

/**
 * Listener tied to one NativeAdHolder; forwards the SDK callbacks to the holder's listener.
 */
class FbNativeAdListener implements NativeAdListener {
    final NativeAdHolder owner;

    FbNativeAdListener(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.debug("FBNative onError " + adError.getErrorCode());
        owner.cancelTimeout();
        owner.requestStartTime = 0;
        if (owner.listener != null) {
            owner.listener.onError(adError.getErrorMessage());
        }
        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "FBNative", "ERROR" + adError.getErrorCode()});
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.cancelTimeout();
        owner.loadedTime = System.currentTimeMillis();
        if (owner.listener != null) {
            owner.listener.onLoaded(owner);
        }
        if (owner.requestStartTime != 0) {
            Analytics.getInstance().logValue("FBNativeLoadTime", String.valueOf(owner.loadedTime - owner.requestStartTime));
        }
        owner.requestStartTime = 0;
        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "FBNative", "LOAD"});
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (owner.listener != null) {
            owner.listener.onAdClicked(owner);
        }
        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "FBNative", "CLICK"});
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (owner.listener != null) {
            owner.listener.onAdImpression(owner);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Logger.debug("FBNative media downloaded");
    }
}
