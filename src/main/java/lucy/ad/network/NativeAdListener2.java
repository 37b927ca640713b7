package lucy.ad.network;

import com.google.android.gms.ads.AdListener;

class NativeAdListener2 extends AdListener {

    final AdmobEngine engine;

    NativeAdListener2(AdmobEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Zeroing the start time keeps a failed request from producing a load-time value.
        engine.handleAdFailed(i);
        engine.requestStartTime = 0;
    }
}
