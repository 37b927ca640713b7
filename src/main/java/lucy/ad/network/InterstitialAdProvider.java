/*
 * Loads a Facebook ads SDK interstitial for one placement key and reports its lifecycle to an
 * AdEventListener and to Analytics. load stores the listener, stamps requestStartTime, builds a
 * fresh InterstitialAd with this object as its callback, then starts the timeout. The SDK then
 * calls back onAdLoaded or onError, which both call cancelTimeout and zero requestStartTime, while
 * onTimeout reports "TIME_OUT" to the listener. destroy is what shows the ad, after which the
 * display, click, impression and dismiss callbacks follow.
 */
package lucy.ad.network;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import lucy.ad.LogSwitch;
import lucy.ad.Logger;
import lucy.analytics.Analytics;

public class InterstitialAdProvider extends BaseAd implements InterstitialAdListener {


    private InterstitialAd interstitialAd;

    public InterstitialAdProvider(Context pAppContext, String key, String category) {
        super(pAppContext, key, category);
        // 20000 ms (20 seconds) is assigned after super, so it replaces whatever the base
        // constructor stored.
        timeoutMillis = 20000;
    }


    @Override
    public void load(Context context, int timeout, AdEventListener listener) {
        // The start time and listener are stored before the null check, so a call with a null
        // listener still overwrites both and then loads nothing.
        requestStartTime = System.currentTimeMillis();
        this.listener = listener;

        if (listener == null) {
            Logger.error("Not set listener!");
            return;
        }

        // Only with debug logging on: the device hash saved under "FBAdPrefs" is registered as a
        // test device, and the SDK's test-mode answer is logged.
        if (LogSwitch.enabled) {
            SharedPreferences pref = context.getSharedPreferences("FBAdPrefs", Activity.MODE_PRIVATE);
            String deviceId = pref.getString("deviceIdHash", "");
            AdSettings.addTestDevice(deviceId);
            Logger.debug("is FB Test Device ? " + deviceId + " " + AdSettings.isTestMode(context));
        }

        // A new ad object is made on every load; an earlier one is destroyed first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, key);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
        // The timeout starts only after loadAd; onAdLoaded and onError each call cancelTimeout to
        // pair with it.
        startTimeout();
    }


    @Override
    protected void onTimeout() {
        // Only the listener is told; requestStartTime stays set, so a later onAdLoaded would still
        // log a load time.
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    @Override
    public String getTitle() {
        return "fb_interstitial";
    }

    // Shows the interstitial if one was created.
    @Override
    public void destroy() {
        if (interstitialAd != null) {
            recordImpression(null);
            interstitialAd.show();
        }
        // This SHOW event is logged even when no ad object exists yet.
        Analytics.getInstance().logEvent(new String[]{sourceName, key, "FBInterstitial", "SHOW"});
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Logger.debug("onInterstitialDismissed");
        if (listener != null)
            listener.onAdClosed(this);

        Analytics.getInstance().logEvent(new String[]{sourceName, key, "FBInterstitial", "CLOSED"});
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.debug("onError " + adError.getErrorCode());

        if (listener != null)
            listener.onError(adError.getErrorMessage());

        cancelTimeout();
        // Zeroing the start time keeps a later onAdLoaded from logging a load time for this failed
        // request.
        requestStartTime = 0;

        // An error code of 2 is logged as "ERROR2".
        Analytics.getInstance().logEvent(new String[]{sourceName, key, "FBInterstitial", "ERROR" + adError.getErrorCode()});
    }

    @Override
    public void onAdLoaded(Ad ad) {
        cancelTimeout();
        loadedTime = System.currentTimeMillis();

        if (listener != null)
            listener.onLoaded(this);

        // Example: a request at 10,000 ms and a load at 12,500 ms log "2500"; the zero check skips
        // the value when the start time was already cleared.
        if (requestStartTime != 0)
            Analytics.getInstance().logValue("FBInterstitialLoadTime", String.valueOf(loadedTime - requestStartTime));

        requestStartTime = 0;

        Analytics.getInstance().logEvent(new String[]{sourceName, key, "FBInterstitial", "LOAD"});
    }

    @Override
    public void onAdClicked(Ad ad) {
        Logger.debug("onAdClicked");

        if (listener != null)
            listener.onAdClicked(this);

        Analytics.getInstance().logEvent(new String[]{sourceName, key, "FBInterstitial", "CLICK"});
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Logger.debug("onLoggingImpression");

        if (listener != null)
            listener.onAdImpression(this);

        // This is the same call destroy makes before show, here driven by the SDK's own impression
        // signal.
        recordImpression(null);
    }

}
