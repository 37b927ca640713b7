/*
 * Ad callback that, on a successful load, logs a success event. Only while the activity is in the
 * foreground does it fetch the loaded ad from the "slot_home_native" loader and hand it to
 * showHomeAd; in the background the ad is left unshown.
 */
package lucy.downloader.browser.activity;

import lucy.ad.network.Ad;
import lucy.ad.network.AdLoader;
import lucy.ad.network.NoOpAdListener;
import lucy.downloader.analytics.Analytics;

public final class HomeAdListener extends NoOpAdListener {
    final FacebookActivity activity;

    HomeAdListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public void onReady() {
        Analytics.getInstance().logEvent("ad_homepage_adrequest_success");
        if (this.activity.isForeground()) {
            AdLoader adLoader = AdLoader.get("slot_home_native", this.activity);
            Ad ad = adLoader.getLoadedAd();
            FacebookActivity.showHomeAd(this.activity, ad);
        }
    }
}
