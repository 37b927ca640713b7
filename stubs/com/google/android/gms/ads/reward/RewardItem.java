// Stand-in for Google Mobile Ads' com.google.android.gms.ads.reward.RewardItem (not served by any
// registry).
package com.google.android.gms.ads.reward;

/**
 * There is no getAmount here, unlike the real RewardItem.
 */
public interface RewardItem {
    String getType();
}
