// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served by any
// registry): the ad event callbacks, overridden by the app.
package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad is here, unlike the real AdListener, which also has onAdLoaded, onAdOpened
 * and onAdClosed.
 */
public abstract class AdListener {
    private int lastErrorCode = -1;

    public AdListener() {
    }

    public void onAdFailedToLoad(int errorCode) {
        lastErrorCode = errorCode;
    }
}
