// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (not served by any
// registry): initialisation is remembered; the rewarded video ad answers every request with
// "no fill" (error 3) on the main looper, unless a test called fillNextRewardedVideoForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * initialize only stores the app id, unlike the real SDK, which starts its ad services; rewarded
 * loads fill only through the test-fill counter.
 */
public final class MobileAds {
    private static String applicationId;
    private static RewardedVideoAd rewardedVideoAd;
    private static int testFills;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }

    /** Test hook: the next rewarded video request loads. */
    public static synchronized void fillNextRewardedVideoForTest() {
        testFills++;
    }

    private static synchronized boolean takeTestFill() {
        if (testFills == 0) {
            return false;
        }
        testFills--;
        return true;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new StandInRewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    private static final class StandInRewardedVideoAd implements RewardedVideoAd {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            final RewardedVideoAdListener target = listener;
            final boolean fill = takeTestFill();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loaded = fill;
                    if (target == null) {
                        return;
                    }
                    if (fill) {
                        target.onRewardedVideoAdLoaded();
                    } else {
                        target.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            // Showing only fires onRewardedVideoAdOpened, so onRewarded and
            // onRewardedVideoAdClosed, which the real ad sends after playback, never come.
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
            }
        }
    }
}
