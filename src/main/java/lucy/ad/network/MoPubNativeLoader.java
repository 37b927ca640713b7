/*
 * Loads one MoPub static native ad and exposes it both as a rendered view and as plain fields.
 * load builds a MoPubNative whose listener holds this loader, registers the renderer adapter, arms
 * the timeout, then makes the request. createAdView works only once nativeAd is set: it points the
 * adapter at a renderer built from the AdConfig, then creates, fills and prepares the view. Until
 * nativeAd is set, createAdView returns null and every getter returns null or 0.0.
 */
package lucy.ad.network;

import android.content.Context;
import android.view.View;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

import lucy.ad.AdConfig;
import lucy.analytics.Analytics;

/**
 * MoPub static native source ("mp"). The renderer adapter is registered at request time and gets
 * its delegate, built from the AdConfig, when the view is created.
 */
public class MoPubNativeLoader extends BaseAd {
    /**
     * The loaded ad, null until one arrives; every reader in this class checks it for null first.
     */
    NativeAd nativeAd;
    /**
     * One adapter for the loader's lifetime: it is registered with the MoPubNative in load, and
     * its delegate is replaced on each createAdView so rendering follows that call's AdConfig.
     */
    private final MoPubAdRendererAdapter renderer = new MoPubAdRendererAdapter();
    private MoPubNative moPubNative;

    public MoPubNativeLoader(Context context, String key, String sourceName) {
        super(context, key, sourceName);
    }

    @Override
    public void load(Context context, int timeout, AdEventListener listener) {
        requestStartTime = System.currentTimeMillis();
        this.listener = listener;
        moPubNative = new MoPubNative(context, key, new MoPubNativeListener(this));
        moPubNative.registerAdRenderer(renderer);
        // Started first: the SDK may answer before the request call returns.
        startTimeout();
        moPubNative.makeRequest();
    }

    @Override
    protected void onTimeout() {
        // Reports the timeout through the listener of the latest load; with no listener nothing is
        // reported.
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    /** Same view roles as the other native adapters. */
    @Override
    public View createAdView(Context context, AdConfig config) {
        if (nativeAd == null) {
            return null;
        }
        // Maps AdConfig ids onto MoPub roles: the headline becomes the title, the body becomes the
        // text, and the ad-choices view holds the privacy icon.
        ViewBinder binder = new ViewBinder.Builder(config.layoutId)
                .titleId(config.headlineViewId)
                .textId(config.bodyViewId)
                .callToActionId(config.callToActionViewId)
                .mainImageId(config.mainImageViewId)
                .iconImageId(config.iconImageViewId)
                .privacyInformationIconImageId(config.adChoicesViewId)
                .addExtras(config.extras)
                .build();
        // Must come before nativeAd.createAdView, which builds the view through the renderer
        // registered in load.
        renderer.setDelegate(new MoPubStaticNativeAdRenderer(binder));
        // A null parent means the view is created unattached; the caller places it.
        View adView = nativeAd.createAdView(context, null);
        nativeAd.renderAdView(adView);
        // prepare hooks MoPub's impression and click tracking onto the rendered view.
        nativeAd.prepare(adView);
        // Counted when the view is built, not when it appears on screen.
        recordImpression(adView);
        return adView;
    }

    @Override
    public void recordImpression(View view) {
        super.recordImpression(view);
        // Analytics joins the parts with "_", so for source s and key k the event is
        // s_k_MopubNative_SHOW.
        Analytics.getTracker().trackEvent(new String[]{sourceName, key, "MopubNative", "SHOW"});
    }

    /**
     * Returns null both when no ad is loaded and when the loaded ad is not static, because
     * instanceof is false for null.
     */
    private StaticNativeAd staticAd() {
        BaseNativeAd base = nativeAd == null ? null : nativeAd.getBaseNativeAd();
        return base instanceof StaticNativeAd ? (StaticNativeAd) base : null;
    }

    @Override
    public String getTitle() {
        return "mp";
    }

    @Override
    public String getImageUrl() {
        return staticAd() == null ? null : staticAd().getMainImageUrl();
    }

    @Override
    public String getIconUrl() {
        return staticAd() == null ? null : staticAd().getIconImageUrl();
    }

    @Override
    public double getStarRating() {
        // The Double is unboxed only after both null checks, so a missing ad or rating gives 0.0.
        return staticAd() != null && staticAd().getStarRating() != null ? staticAd().getStarRating() : 0.0D;
    }

    @Override
    public String getCallToAction() {
        return staticAd() == null ? null : staticAd().getCallToAction();
    }

    @Override
    public String getBodyText() {
        return staticAd() == null ? null : staticAd().getText();
    }

    @Override
    public void destroy() {
        // Either object may still be null if load never ran or no ad arrived.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (moPubNative != null) {
            moPubNative.destroy();
        }
    }
}
