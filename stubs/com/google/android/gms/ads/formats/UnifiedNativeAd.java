// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAd (not served
// by any registry): the assets of a native ad. Only a test creates one (the stand-in AdLoader
// never fills on its own).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    private final VideoController videoController = new VideoController();
    private UnconfirmedClickListener unconfirmedClickListener;
    private boolean destroyed;

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public VideoController getVideoController() {
        return videoController;
    }

    public void setUnconfirmedClickListener(UnconfirmedClickListener listener) {
        this.unconfirmedClickListener = listener;
    }

    /**
     * Only sets a flag, while the real destroy releases the ad's resources.
     */
    public void destroy() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public interface UnconfirmedClickListener {
        void onUnconfirmedClickReceived(String assetName);

        void onUnconfirmedClickCancelled();
    }
}
