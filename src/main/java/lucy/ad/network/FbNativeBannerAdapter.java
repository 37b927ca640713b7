/*
 * Loads a native banner ad through the Facebook ads SDK and renders it into a layout described by
 * an AdConfig. load() must run first: it creates bannerAd, stores the listener and starts the
 * owner's timeout. The shared listener cancels that timeout on load or error; otherwise onTimeout
 * reports TIME_OUT. createAdView() then wraps config.layoutId in a NativeAdLayout, fills text and
 * rating from the getters, and registers click targets and the icon. It also adds an options view
 * and records an impression. The getters read bannerAd and return null or 0.0 before any load.
 */
package lucy.ad.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

import lucy.ad.AdConfig;
import lucy.ad.LogSwitch;
import lucy.ad.Logger;
import lucy.ad.view.StarLevelLayoutView;
import lucy.analytics.Analytics;

public class FbNativeBannerAdapter extends BaseAd {
    private NativeBannerAd bannerAd;

    public FbNativeBannerAdapter(Context context, String key, String sourceName) {
        super(context, key, sourceName);
    }

    @Override
    public View createAdView(Context context, AdConfig config) {
        NativeAdLayout adView = null;
        // If the SDK layout cannot be built, the exception is swallowed and null is returned.
        try {
            adView = new NativeAdLayout(context);
        } catch (Exception e) {
        }

        if (adView != null) {
            View rootView = LayoutInflater.from(context).inflate(config.layoutId, null);
            adView.addView(rootView);
            AdIconView iconView = null;

            // Any exception from this lookup leaves iconView null so the fallback id below is
            // tried.
            try {
                iconView = adView.findViewById(config.mediaViewId);
            } catch (Exception e) {
            }

            // fall back to the alternative icon view id
            if (iconView == null) {
                try {
                    iconView = adView.findViewById(config.adIconViewId);
                } catch (Exception e) {
                }

            }

            // headline and body are dereferenced without null checks, so the layout must
            // contain both ids.
            TextView headline = adView.findViewById(config.headlineViewId);
            TextView adLabel = adView.findViewById(config.adLabelViewId);
            // Getters are cross-wired: getCallToAction() gives the headline, getAdChoicesText() the
            // body text, getPrivacyUrl() the CTA label.
            headline.setText(this.getCallToAction());
            TextView body = adView.findViewById(config.bodyViewId);
            body.setText(this.getAdChoicesText());
            TextView callToAction = adView.findViewById(config.callToActionViewId);
            callToAction.setText(this.getPrivacyUrl());
            // -1 means the layout has no rating view; the int cast turns a 3.7 rating into 3
            // stars.
            if (config.ratingViewId != -1) {
                StarLevelLayoutView stars = adView.findViewById(config.ratingViewId);
                // getStarRating returns 0.0 when the ad has no rating, so the stars are left as
                // laid out.
                if (stars != null && this.getStarRating() != 0.0) {
                    stars.setRating((int) getStarRating());
                }
            }

            // Only callToAction and adLabel are registered as clickables; headline and body are
            // just marked clickable.
            ArrayList clickableViews = new ArrayList();
            headline.setClickable(true);
            body.setClickable(true);
            if (iconView != null) {
                iconView.setClickable(true);
            }

            if (callToAction != null) {
                clickableViews.add(callToAction);
            }

            if (adLabel != null) {
                clickableViews.add(adLabel);
            }
            // The options view is added only when the layout has a LinearLayout at
            // adChoicesViewId.
            LinearLayout adChoicesContainer = adView.findViewById(config.adChoicesViewId);
            if (adChoicesContainer != null) {
                AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, adView);
                adChoicesContainer.addView(adOptionsView);
            }
            // createAdView uses bannerAd here without a check, so load() must have created it; the
            // inflated rootView is registered, not the wrapper.
            bannerAd.registerViewForInteraction(rootView, iconView, clickableViews);
            // The override below also sends a SHOW analytics event after the base impression
            // handling.
            recordImpression(adView);

            adView.requestLayout();
        }


        return adView;
    }

    @Override
    public String getTitle() {
        return "fb_native_banner";
    }


    @Override
    public void load(Context context, int timeout, AdEventListener adListener) {
        // The listener reads this stamp to log load time when the ad arrives.
        this.requestStartTime = System.currentTimeMillis();
        // Only when logging is on, a stored device hash is read from FBAdPrefs and added as a test
        // device, and whether test mode is active is logged.
        if (LogSwitch.enabled) {
            SharedPreferences sp = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
            String deviceHash = sp.getString("deviceIdHash", "");
            AdSettings.addTestDevice(deviceHash);
            Logger.debug("is FB Test Device ? " + deviceHash + " " + AdSettings.isTestMode(context));
        }
        // Each load replaces any earlier ad object, so views built afterwards use the newest ad.
        bannerAd = new NativeBannerAd(context, key);
        this.listener = adListener;

        // The listener is attached before loadAd so the request's callbacks reach this adapter;
        // the timeout starts once the request is issued.
        bannerAd.setAdListener(new FbBannerAdListener(this));
        bannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        this.startTimeout();
    }


    @Override
    public void recordImpression(View view) {
        super.recordImpression(view);

        Analytics.getInstance().track(new String[]{this.sourceName, this.key, "FBBanner", "SHOW"});
    }

    @Override
    public String getAdChoicesText() {
        return this.bannerAd == null ? null : this.bannerAd.getAdBodyText();
    }

    @Override
    public String getImageUrl() {
        // No image or icon URL is exposed here; both getters return null.
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public double getStarRating() {
        // Returns 0.0 both before loading and when the ad carries no rating.
        return this.bannerAd != null && this.bannerAd.getAdStarRating() != null ? this.bannerAd.getAdStarRating().getValue() : 0.0D;
    }

    @Override
    public String getCallToAction() {
        return this.bannerAd == null ? null : this.bannerAd.getAdHeadline();
    }

    @Override
    public String getPrivacyUrl() {
        return this.bannerAd == null ? null : this.bannerAd.getAdCallToAction();
    }

    @Override
    public String getBodyText() {
        return this.bannerAd == null ? null : this.bannerAd.getAdBodyText();
    }

    @Override
    protected void onTimeout() {
        // Timeouts reach only the listener; no analytics event is logged for them.
        if (this.listener != null) {
            this.listener.onError("TIME_OUT");
        }
    }
}
