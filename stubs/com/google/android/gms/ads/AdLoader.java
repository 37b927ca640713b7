// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (not served by any
// registry): a request answers "no fill" (AdListener.onAdFailedToLoad(3)) on the main looper,
// unless a test handed it an ad with fillNextRequestForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayDeque;

public final class AdLoader {
    private static final ArrayDeque<UnifiedNativeAd> testFills = new ArrayDeque<>();

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private final AdListener adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdLoader(Builder builder) {
        this.loadedListener = builder.loadedListener;
        this.adListener = builder.adListener;
    }

    /** Test hook: the next request is answered with this ad instead of "no fill". */
    public static void fillNextRequestForTest(UnifiedNativeAd ad) {
        synchronized (testFills) {
            testFills.add(ad);
        }
    }

    public void loadAd(AdRequest request) {
        final UnifiedNativeAd fill;
        synchronized (testFills) {
            fill = testFills.poll();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fill != null && loadedListener != null) {
                    loadedListener.onUnifiedNativeAdLoaded(fill);
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored here, while the real builder uses them to request
         * ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
