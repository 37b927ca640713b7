/*
 * Handles the toolbar exit button, and an open popup is dismissed instead of exiting. Otherwise
 * the app exits directly when ads are removed, the exit ad is disabled or the device is offline.
 * When online, it shows the first loaded native ad, trying the downloads slot before the home
 * slot, and exits only if neither slot has one.
 */
package lucy.downloader.browser.activity;

import android.view.View;

import lucy.ad.network.Ad;
import lucy.ad.network.AdLoader;
import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.utils.NetworkUtils;

final class ExitClickListener implements View.OnClickListener {
    final FacebookActivity activity;

    ExitClickListener(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void onClick(View view) {
        // The two paths that exit directly, ads off and offline, pick an event here and share the
        // single logEvent call at the end; paths that return early log nothing more.
        Analytics analytics;
        String event;
        if (FacebookActivity.isPopupShowing(this.activity)) {
            this.activity.dismissPopup();
            return;
        }
        Analytics.getInstance().logEvent("ad_appexit_come");
        Analytics.getInstance().logEvent("toolbar_exit_click");
        if (this.activity.getUserPreferences().isAdsRemoved() || !this.activity.getUserPreferences().isExitAdEnabled()) {
            this.activity.exitApp();
            analytics = Analytics.getInstance();
            event = "ad_appexit_ad_close";
        } else {
            Analytics.getInstance().logEvent("ad_appexit_ad_open");
            if (NetworkUtils.INSTANCE.isOnline(BrowserApp.getInstance())) {
                Analytics.getInstance().logEvent("ad_appexit_with_network");
                AdLoader adLoader = AdLoader.get("slot_downloads_native", this.activity);
                Ad ad = adLoader.getLoadedAd();
                if (ad == null) {
                    adLoader = AdLoader.get("slot_home_native", this.activity);
                    ad = adLoader.getLoadedAd();
                    if (ad == null) {
                        this.activity.exitApp();
                        return;
                    }
                }
                // On this path the exit ad is shown in place of exiting; exitApp is not called
                // here.
                FacebookActivity.showExitAd(this.activity, ad);
                return;
            }
            this.activity.exitApp();
            analytics = Analytics.getInstance();
            event = "ad_appexit_with_no_network";
        }
        analytics.logEvent(event);
    }
}
