/*
 * Wraps interstitial ad loading and showing behind premium, network and timing checks, and
 * forwards a few status queries to static methods on FacebookActivity. Every ad method reads
 * isPremium from the BrowserApp instance with a non-null assertion, so it throws if that instance
 * is missing. The tab path uses two preference values as a gate. interstitialCount must be at
 * least 3 and lastAdShownTime must be more than 45 minutes old before a load or show is tried, and
 * a show resets lastAdShownTime. Each show call ends by logging one analytics event that names the
 * branch it took.
 */
package lucy.downloader.browser.activity

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import lucy.ad.network.AdLoader
import lucy.downloader.BrowserApp
import lucy.downloader.analytics.Analytics
import lucy.downloader.contract.DownloadView
import lucy.downloader.utils.NetworkUtils

/**
 * A single shared object, reached through the companion's instance because the constructor is
 * private.
 */
class ActivityAdManager {
    private constructor() {}

    val activity: FacebookActivity
        get() = FacebookActivity.getCurrentActivity()

    fun setFlag(value: Boolean) {
        FacebookActivity.setFlag(value)
    }

    fun isReady(): Boolean {
        return FacebookActivity.isReady()
    }

    /**
     * Colors the status bar area on API 19 and up; on older versions nothing changes. It must run
     * after the activity's content view is set, since it casts the first child of
     * android.R.id.content to ViewGroup.
     */
    fun tintStatusBar(activity: Activity, colorResId: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return

        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // draw a colored view of status bar height behind the translucent status bar
        val statusBarHeightId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Looks up the platform's status_bar_height dimension by name so the colored strip matches
        // the real bar height.
        val statusBarHeight = activity.resources.getDimensionPixelSize(statusBarHeightId)
        val statusBarView = View(activity)
        statusBarView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
        statusBarView.setBackgroundColor(activity.resources.getColor(colorResId))
        (activity.window.decorView as ViewGroup).addView(statusBarView)

        // keep the content below the status bar
        val rootView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        // With the status bar translucent, content would draw under it; fitsSystemWindows pads the
        // root by the bar height so the colored strip stays visible above it.
        rootView.setFitsSystemWindows(true)
        rootView.setClipToPadding(true)
    }

    //region ad

    fun getDownloadConfig(): DownloadView {
        return FacebookActivity.getDownloadConfig()
    }

    /**
     * Requests the multi interstitial for non-premium users; a null context falls back to the
     * application instance for both the lookup and the load.
     */
    fun loadMultiAd(context: Context?) {
        val premium = BrowserApp.getInstance()?.isPremium!!
        if (!premium) {
            var target = context
            if (target == null) {
                target = BrowserApp.getInstance()
            }
            AdLoader.get("slot_muti_insterstitial", target).load(target)
        }
    }

    /**
     * Unlike the tab path, this applies no count or time rule. With network and a loaded ad it
     * records the show time, otherwise it asks for a load. For example, a non-premium user who is
     * offline ends with ad_muti_with_no_network.
     */
    fun showMultiAd(context: Context?) {
        Analytics.getInstance().logEvent("ad_muti_come")
        val premium = BrowserApp.getInstance()?.isPremium!!
        var event: String
        if (!premium) {
            Analytics.getInstance().logEvent("ad_muti_ad_open")
            if (NetworkUtils.isOnline(BrowserApp.getInstance())) {
                Analytics.getInstance().logEvent("ad_muti_with_network")
                val loader = AdLoader.get(
                    "slot_muti_insterstitial",
                    BrowserApp.getInstance()
                )
                val ad = loader.ad
                Analytics.getInstance().logEvent("ad_muti_meetrule")
                if (ad != null) {
                    BrowserApp.getInstance()?.preferences!!.lastAdShownTime = System.currentTimeMillis()
                    ad.destroy()
                    // The ad's title selects which of the two show events is logged.
                    if (ad.title === "mp_interstitial") {
                        event = "ad_muti_adshow_mopub"
                    } else {
                        event = "ad_muti_adshow_admob"
                    }
                } else {
                    loadMultiAd(context)
                    event = "ad_muti_noads_requireads"
                }
            } else {
                event = "ad_muti_with_no_network"
            }
        } else {
            event = "ad_muti_ad_close"
        }
        Analytics.getInstance().logEvent(event)
    }

    val label: String?
        get() = FacebookActivity.getLabel()

    fun showInterstitialAd(context: Context) {
        Analytics.getInstance().logEvent("ad_tab_come")
        val premium = BrowserApp.getInstance()?.isPremium!!
        var event: String
        if (!premium) {
            Analytics.getInstance().logEvent("ad_tab_ad_open")
            if (NetworkUtils.isOnline(BrowserApp.getInstance())) {
                Analytics.getInstance().logEvent("ad_tab_with_network")
                val loader = AdLoader.get(
                    "slot_download_insterstitial",
                    BrowserApp.getInstance()
                )
                val ad = loader.ad
                // Both conditions must hold, and 1000*60*45 is 2,700,000 ms. With count 3 and a
                // last show 40 minutes ago the rule fails and ad_tab_not_meetrule is logged.
                val meetRule =
                    BrowserApp.getInstance()?.preferences!!.interstitialCount >= 3 && System.currentTimeMillis() - BrowserApp.getInstance()?.preferences!!.lastAdShownTime > 1000*60*45
                if (meetRule) {
                    Analytics.getInstance().logEvent("ad_tab_meetrule")
                    if (ad != null) {
                        // Recording the time here restarts the 45-minute window for both this
                        // method and loadInterstitialAd.
                        BrowserApp.getInstance()?.preferences!!.lastAdShownTime = System.currentTimeMillis()
                        ad.destroy()
                        if (ad.title === "mp_interstitial") {
                            event = "ad_tab_adshow_mopub"
                        } else {
                            event = "ad_tab_adshow_admob"
                        }
                    } else {
                        // No ad was ready, so a load is requested for a later call;
                        // loadInterstitialAd rechecks the same rule, which has just passed.
                        loadInterstitialAd(context)
                        event = "ad_tab_noads_requireads"
                    }
                } else {
                    event = "ad_tab_not_meetrule"
                }
            } else {
                event = "ad_tab_with_no_network"
            }
        } else {
            event = "ad_tab_ad_close"
        }
        Analytics.getInstance().logEvent(event)
    }

    fun loadInterstitialAd(context: Context) {
        val premium = BrowserApp.getInstance()?.isPremium!!
        if (!premium) {
            // Same rule as showInterstitialAd, so no ad is fetched while a show would be refused
            // anyway.
            val rule = BrowserApp.getInstance()?.preferences!!.interstitialCount >= 3 && System.currentTimeMillis() - BrowserApp.getInstance()?.preferences!!.lastAdShownTime > 1000*60*45
            if (rule) {
                AdLoader.get("slot_download_insterstitial", context).load(context)
            }
        }
    }

    companion object {
        val instance: ActivityAdManager = ActivityAdManager()
    }
}
