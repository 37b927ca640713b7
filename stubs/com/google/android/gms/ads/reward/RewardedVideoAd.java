// Stand-in for Google Mobile Ads' com.google.android.gms.ads.reward.RewardedVideoAd (not served by
// any registry).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * There is no pause, resume or destroy here, unlike the real interface.
 */
public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
