/*
 * Logs an AdmobNative CLICK event whenever the native ad reports an unconfirmed click, tagged with
 * the engine's sourceName and key reached through the loaded-ad listener; cancelled clicks do
 * nothing.
 */
package lucy.ad.network;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import lucy.analytics.Analytics;

class NativeAdClickListener implements UnifiedNativeAd.UnconfirmedClickListener {

    final NativeAdLoadedListener loadedListener;

    NativeAdClickListener(NativeAdLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    @Override
    public void onUnconfirmedClickReceived(String assetName) {
        Analytics.getInstance().logEvent(new String[]{loadedListener.engine.sourceName, loadedListener.engine.key, "AdmobNative", "CLICK"});
    }

    @Override
    public void onUnconfirmedClickCancelled() {

    }
}
