/*
 * Translates AdMob rewarded-video callbacks into calls on the owning provider's AdEventListener
 * and into AdmobReward analytics events. It reads and writes the owner's listener,
 * requestStartTime and loadedTime fields directly. The mapping is not one-to-one: a granted reward
 * becomes onAdImpression and leaving the app becomes onAdClicked. Close, failure and load map to
 * onAdClosed, onError and onLoaded, while opened, started and completed only log.
 */
package lucy.ad.network;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import lucy.ad.Logger;
import lucy.analytics.Analytics;

class RewardedVideoEventListener implements RewardedVideoAdListener {

    final RewardedVideoProvider owner;

    RewardedVideoEventListener(RewardedVideoProvider owner) {
        this.owner = owner;
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.debug("onRewarded " + rewardItem.getType());

        if (owner.listener != null)
            owner.listener.onAdImpression(owner);

        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "AdmobReward", "REWARD"});
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.debug("onRewardedVideoAdLeftApplication");

        if (owner.listener != null)
            owner.listener.onAdClicked(owner);

        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "AdmobReward", "LEFT"});
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.debug("onRewardedVideoAdClosed");

        if (owner.listener != null)
            owner.listener.onAdClosed(owner);

        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "AdmobReward", "CLOSED"});
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The listener gets text such as "ErrorCode: 3" while analytics gets "ERROR3".
        if (owner.listener != null)
            owner.listener.onError("ErrorCode: " + errorCode);

        owner.cancelTimeout();
        // Zeroing the start time keeps a later load callback from reporting a load time for this
        // failed request.
        owner.requestStartTime = 0;

        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "AdmobReward", "ERROR" + errorCode});
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.debug("onRewardedVideoAdLoaded");

        owner.cancelTimeout();
        // loadedTime is stored before the listener runs, so code run from onLoaded already sees
        // the new value.
        owner.loadedTime = System.currentTimeMillis();


        if (owner.listener != null)
            owner.listener.onLoaded(owner);

        // Example: a start at 5,000 ms and a load at 9,200 ms log "4200"; nothing is logged when
        // the start time is 0.
        if (owner.requestStartTime != 0)
            Analytics.getInstance().logValue("AdmobRewardLoadTime", String.valueOf(owner.loadedTime - owner.requestStartTime));

        owner.requestStartTime = 0;


        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "AdmobReward", "LOAD"});
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.debug("onRewardedVideoAdOpened");
        // SHOW is logged here when the video opens; the provider's destroy logs no event.
        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "AdmobReward", "SHOW"});
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.debug("onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.debug("onRewardedVideoCompleted");
        Analytics.getInstance().logEvent(new String[]{owner.sourceName, owner.key, "AdmobReward", "COMPLETE"});
    }
}
