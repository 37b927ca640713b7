/*
 * Loads and shows an AdMob rewarded video for one ad-unit key. load records the start time and
 * listener, attaches a new RewardedVideoEventListener to the instance from MobileAds, requests an
 * ad with a default AdRequest and starts the timeout. That listener handles the SDK's load,
 * failure and playback results, while onTimeout reports "TIME_OUT".
 */
package lucy.ad.network;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import lucy.ad.Logger;

public class RewardedVideoProvider extends BaseAd {
    private RewardedVideoAd rewardedVideoAd;

    public RewardedVideoProvider(Context pAppContext, String key, String category) {
        super(pAppContext, key, category);
        // 20000 ms is assigned after super, overriding the base value.
        timeoutMillis = 20000;
    }


    @Override
    public void load(Context context, int timeout, AdEventListener listener) {
        requestStartTime = System.currentTimeMillis();
        this.listener = listener;

        if (listener == null) {
            Logger.error("Not set listener!");
            return;
        }

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // A new event listener is set on every load, replacing any earlier one on the returned
        // instance.
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoEventListener(this));

        rewardedVideoAd.loadAd(key, new AdRequest.Builder().build());
        startTimeout();
    }


    @Override
    protected void onTimeout() {
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    @Override
    public String getTitle() {
        return "adm_reward";
    }

    // Shows the rewarded video if it has finished loading.
    @Override
    public void destroy() {
        // isLoaded keeps show from running while a request is still pending or has failed.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            recordImpression(null);
            rewardedVideoAd.show();
        }
    }
}
