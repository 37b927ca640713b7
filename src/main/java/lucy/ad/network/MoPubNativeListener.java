/*
 * Receives MoPub native load results for a MoPubNativeLoader and writes them back into that
 * loader's fields. On success it stores the ad and load time, notifies the loader's listener,
 * cancels the timeout and sends analytics events. On failure it forwards the error code, cancels
 * the timeout and sends an error event.
 */
package lucy.ad.network;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import lucy.ad.Logger;
import lucy.analytics.Analytics;

class MoPubNativeListener implements MoPubNative.MoPubNativeNetworkListener {
    final MoPubNativeLoader owner;

    MoPubNativeListener(MoPubNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        Logger.debug("Mopub  onNativeFail " + errorCode.toString());
        if (owner.listener != null) {
            owner.listener.onError(errorCode.toString());
        }

        owner.cancelTimeout();
        // Resetting to 0 means a later onNativeLoad sends no load-time event unless a new start
        // time is recorded first.
        owner.requestStartTime = 0;
        // track the fail request
        Analytics.getTracker().trackEvent(new String[]{owner.sourceName, owner.key, "MopubNative", "ERROR" + errorCode});
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        Logger.debug("Mopub onNativeLoad ");
        owner.nativeAd = nativeAd;
        owner.loadedTime = System.currentTimeMillis();

        if (owner.listener != null) {
            owner.listener.onLoaded(owner);
        }

        owner.cancelTimeout();
        // A start time of 0 means none was recorded, so no duration is sent. For example, a start
        // of 1000 and a load at 3500 send "2500".
        if (owner.requestStartTime != 0) {
            Analytics.getTracker().trackEvent("MopubNativeLoadTime", String.valueOf(owner.loadedTime - owner.requestStartTime));
        }
        owner.requestStartTime = 0;
        // track the success load
        Analytics.getTracker().trackEvent(new String[]{owner.sourceName, owner.key, "MopubNative", "LOAD"});
    }
}
