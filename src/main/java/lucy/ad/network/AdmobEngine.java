/*
 * load records the start time, creates the SDK loader with listener objects tied to this instance,
 * starts the inherited timeout and then sends the request. A loaded ad goes through
 * handleAdLoaded, a failure through handleAdFailed, and an expiry through onTimeout. Each of them
 * reports to the listener given to load. acceptsAd admits only the first ad, and only before the
 * timeout has fired. createAdView and the text getters read the kept ad and return null before one
 * has arrived. destroy releases it through the SDK.
 */
package lucy.ad.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lucy.ad.AdConfig;
import lucy.ad.Logger;
import lucy.analytics.Analytics;

/**
 * AdMob unified native source ("adm"). One request per load; the first ad that arrives before the
 * timeout is kept.
 */
public class AdmobEngine extends BaseAd {
    /**
     * Null until the first accepted ad; acceptsAd refuses every later one.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * Set only by onTimeout and never cleared here, so afterwards ads are refused and failures go
     * unreported.
     */
    private boolean timedOut;

    public AdmobEngine(Context context, String key, String sourceName) {
        super(context, key, sourceName);
    }

    @Override
    public void load(Context context, int timeout, AdEventListener listener) {
        // Start of the load duration that handleAdLoaded logs.
        requestStartTime = System.currentTimeMillis();
        this.listener = listener;
        // GMA's AdLoader, not the app's one of the same simple name.
        com.google.android.gms.ads.AdLoader adLoader = new com.google.android.gms.ads.AdLoader.Builder(context, key)
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new NativeAdFailureListener(this))
                .build();
        // Started first: the SDK may answer before the request call returns.
        startTimeout();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * True only for a non-null ad while none is kept and the timeout has not fired.
     */
    boolean acceptsAd(UnifiedNativeAd ad) {
        return ad != null && nativeAd == null && !timedOut;
    }

    void handleAdLoaded(UnifiedNativeAd ad) {
        // Cancelled first, so onTimeout cannot report an error after a success.
        cancelTimeout();
        nativeAd = ad;
        // The load time; cache age in the app's AdLoader is measured from it.
        loadedTime = System.currentTimeMillis();
        ad.getVideoController().setVideoLifecycleCallbacks(new VideoEventListener(this));
        if (listener != null) {
            listener.onLoaded(this);
        }
        // Logs the duration once: a start of 1000 and a load at 1450 log "450", and the start is
        // then zeroed so no later call logs again.
        if (requestStartTime != 0) {
            Analytics.getInstance().logValue("AdmobNativeLoadTime", String.valueOf(loadedTime - requestStartTime));
        }
        requestStartTime = 0;
        Analytics.getInstance().logEvent(new String[]{sourceName, key, "AdmobNative", "LOAD"});
    }

    void handleAdFailed(int errorCode) {
        cancelTimeout();
        Logger.debug("AdmobNative onAdFailedToLoad " + errorCode);
        // After a timeout, onTimeout has already told the listener, so the error is not reported
        // twice.
        if (listener != null && !timedOut) {
            listener.onError("ErrorCode: " + errorCode);
        }
        // Logged whether or not the listener was told.
        Analytics.getInstance().logEvent(new String[]{sourceName, key, "AdmobNative", "ERROR" + errorCode});
    }

    @Override
    protected void onTimeout() {
        timedOut = true;
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    /**
     * Same view roles as the other native adapters: mainImageViewId is where the media view goes.
     */
    @Override
    public View createAdView(Context context, AdConfig config) {
        if (nativeAd == null) {
            return null;
        }
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        // Inflated without attaching, then added explicitly as the ad view's only child.
        View rootView = LayoutInflater.from(context).inflate(config.layoutId, adView, false);
        adView.addView(rootView);

        // Each role is optional: a layout without that id leaves the view out.
        TextView headline = rootView.findViewById(config.headlineViewId);
        if (headline != null) {
            headline.setText(nativeAd.getHeadline());
            adView.setHeadlineView(headline);
        }
        TextView body = rootView.findViewById(config.bodyViewId);
        if (body != null) {
            body.setText(nativeAd.getBody());
            adView.setBodyView(body);
        }
        TextView callToAction = rootView.findViewById(config.callToActionViewId);
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(callToAction);
        }
        View cover = rootView.findViewById(config.mainImageViewId);
        if (cover != null) {
            ResizingMediaView mediaView = new ResizingMediaView(this, context);
            mediaView.setOnHierarchyChangeListener(new ImageBoundsListener(this));
            // The media view goes where the layout's main image view is.
            placeMediaView(cover, mediaView);
            adView.setMediaView(mediaView);
        }
        // Called after the role views are registered on the ad view.
        adView.setNativeAd(nativeAd);
        recordImpression(adView);
        return adView;
    }

    @Override
    public String getTitle() {
        // The source tag, not the ad's headline.
        return "adm";
    }

    @Override
    public String getCallToAction() {
        return nativeAd == null ? null : nativeAd.getCallToAction();
    }

    @Override
    public String getBodyText() {
        return nativeAd == null ? null : nativeAd.getBody();
    }

    @Override
    public void destroy() {
        // nativeAd is not cleared afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
