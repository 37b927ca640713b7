/*
 * Loads one Facebook native ad and binds it into the app's own layout. load creates the NativeAd,
 * attaches the listener, arms the timeout and loads with all media cached. createAdView wraps the
 * inflated layout in a NativeAdLayout, fills each view found by an AdConfig id, adds a media view,
 * icon, stars and ad options, then registers the views for interaction. The getters read the same
 * NativeAd and return null or 0.0 when it or a field is missing.
 */
package lucy.ad.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import lucy.ad.AdConfig;
import lucy.ad.imageloader.widget.BasicLazyLoadImageView;
import lucy.ad.view.StarLevelLayoutView;
import lucy.analytics.Analytics;

/**
 * Facebook native ad source ("fb"): headline, body, call to action, icon and a media view for the
 * cover. View roles as in FbNativeBannerAdapter.
 */
public class NativeAdHolder extends BaseAd {
    /**
     * Created in load, so it is null before the first load; createAdView and the getters check for
     * that.
     */
    NativeAd nativeAd;

    public NativeAdHolder(Context context, String key, String sourceName) {
        super(context, key, sourceName);
    }

    @Override
    public void load(Context context, int timeout, AdEventListener listener) {
        requestStartTime = System.currentTimeMillis();
        this.listener = listener;
        nativeAd = new NativeAd(context, key);
        nativeAd.setAdListener(new FbNativeAdListener(this, "FBNative"));
        // Started first: the SDK may answer before the request call returns.
        startTimeout();
        // MediaCacheFlag.ALL asks the SDK to cache the ad's images and video before reporting the
        // ad as loaded.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    @Override
    protected void onTimeout() {
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    @Override
    public View createAdView(Context context, AdConfig config) {
        if (nativeAd == null) {
            return null;
        }
        // The wrapper is the NativeAdLayout that AdOptionsView needs further down.
        NativeAdLayout adView = new NativeAdLayout(context);
        // Inflated with no parent, so layout params on the layout's root are ignored when it is
        // added to the wrapper.
        View rootView = LayoutInflater.from(context).inflate(config.layoutId, null);
        adView.addView(rootView);

        // Only the call to action and the ad label are made clickable; the headline and body are
        // not.
        List<View> clickableViews = new ArrayList<>();
        // Every lookup may return null when the layout lacks that id, so each view is optional.
        TextView headline = adView.findViewById(config.headlineViewId);
        if (headline != null) {
            headline.setText(nativeAd.getAdHeadline());
        }
        TextView body = adView.findViewById(config.bodyViewId);
        if (body != null) {
            body.setText(nativeAd.getAdBodyText());
        }
        TextView callToAction = adView.findViewById(config.callToActionViewId);
        if (callToAction != null) {
            callToAction.setText(nativeAd.getAdCallToAction());
            clickableViews.add(callToAction);
        }
        View label = adView.findViewById(config.adLabelViewId);
        if (label != null) {
            clickableViews.add(label);
        }
        View icon = adView.findViewById(config.adIconViewId);
        // A view that is not an AdIconView is passed on as null.
        AdIconView iconView = icon instanceof AdIconView ? (AdIconView) icon : null;
        View cover = adView.findViewById(config.mainImageViewId);
        FbMediaView mediaView = new FbMediaView(this, context);
        // cover may be null when the layout has no main image id.
        placeMediaView(cover, mediaView);
        View iconImage = adView.findViewById(config.iconImageViewId);
        if (iconImage instanceof BasicLazyLoadImageView && getIconUrl() != null) {
            ((BasicLazyLoadImageView) iconImage).loadImage(getIconUrl());
        }
        // -1 means the layout has no rating view. The rating is truncated, so 4.7 shows 4 stars,
        // and 0.0 (no rating) is skipped.
        if (config.ratingViewId != -1) {
            View stars = adView.findViewById(config.ratingViewId);
            if (stars instanceof StarLevelLayoutView && getStarRating() != 0.0) {
                ((StarLevelLayoutView) stars).setRating((int) getStarRating());
            }
        }
        View choices = adView.findViewById(config.adChoicesViewId);
        // Ad options are added only when the choices view is a LinearLayout.
        if (choices instanceof LinearLayout) {
            ((LinearLayout) choices).addView(new AdOptionsView(context, nativeAd, adView));
        }
        // The inner rootView is registered, not the NativeAdLayout wrapper.
        nativeAd.registerViewForInteraction(rootView, mediaView, iconView, clickableViews);
        // Counted when the view is built, not when it appears on screen.
        recordImpression(adView);
        return adView;
    }

    @Override
    public void recordImpression(View view) {
        super.recordImpression(view);
        // The event is sourceName_key_FBNative_SHOW, since Analytics joins the parts with "_".
        Analytics.getInstance().track(new String[]{sourceName, key, "FBNative", "SHOW"});
    }

    @Override
    public String getTitle() {
        return "fb";
    }

    @Override
    public String getImageUrl() {
        return nativeAd == null || nativeAd.getAdCoverImage() == null ? null : nativeAd.getAdCoverImage().getUrl();
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null || nativeAd.getAdIcon() == null ? null : nativeAd.getAdIcon().getUrl();
    }

    @Override
    public double getStarRating() {
        // 0.0 when there is no ad or no rating, which is the value createAdView tests for.
        return nativeAd != null && nativeAd.getAdStarRating() != null ? nativeAd.getAdStarRating().getValue() : 0.0D;
    }

    @Override
    public String getCallToAction() {
        return nativeAd == null ? null : nativeAd.getAdCallToAction();
    }

    @Override
    public String getBodyText() {
        return nativeAd == null ? null : nativeAd.getAdBodyText();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
