/*
 * Passes native-ad load failures to the engine, then zeroes its requestStartTime, so
 * handleAdFailed still sees the original start time.
 */
package lucy.ad.network;

import com.google.android.gms.ads.AdListener;

class NativeAdFailureListener extends AdListener {

    final AdmobEngine engine;

    NativeAdFailureListener(AdmobEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        engine.handleAdFailed(errorCode);
        engine.requestStartTime = 0;
    }
}
