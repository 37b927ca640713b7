/*
 * Receives each loaded native ad and, only if the engine accepts it, logs its headline, hands it
 * to the engine and then attaches a click listener; rejected ads get neither.
 */
package lucy.ad.network;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final AdmobEngine engine;

    NativeAdLoadedListener(AdmobEngine engine) {
        this.engine = engine;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (engine.acceptsAd(unifiedNativeAd)) {
            Log.e("ADMOB_ENGINE","ad title is: "+unifiedNativeAd.getHeadline());
            engine.handleAdLoaded(unifiedNativeAd);
            unifiedNativeAd.setUnconfirmedClickListener(new NativeAdClickListener(this));
        }
    }
}
