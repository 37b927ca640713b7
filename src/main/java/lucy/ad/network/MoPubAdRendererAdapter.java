/*
 * Implements MoPub's renderer interface by forwarding view creation and binding to a
 * MoPubStaticNativeAdRenderer. setDelegate has to be called before the SDK calls createAdView or
 * renderAdView. supports accepts every ad, but renderAdView casts each one to StaticNativeAd, so
 * any other native ad type would throw ClassCastException.
 */
package lucy.ad.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.StaticNativeAd;

/**
 * Renders static native ads through a delegate MoPubStaticNativeAdRenderer.
 */

public class MoPubAdRendererAdapter implements MoPubAdRenderer {
    private MoPubStaticNativeAdRenderer delegate;

    @Override
    public View createAdView(final Context context, final ViewGroup parent) {

        return delegate.createAdView(context, parent);
    }

    @Override
    public void renderAdView(final View view, final BaseNativeAd baseNativeAd) {
        final StaticNativeAd nativeAd = (StaticNativeAd) baseNativeAd;


        renderStaticAd(view, nativeAd);
    }

    /**
     * Public entry for callers that already hold a StaticNativeAd; renderAdView also goes through
     * it.
     */
    public void renderStaticAd(final View view, final StaticNativeAd nativeAd) {

        delegate.renderAdView(view, nativeAd);
    }

    @Override
    public boolean supports(final BaseNativeAd nativeAd) {
        return true;
    }

    public void setDelegate(final MoPubStaticNativeAdRenderer delegate) {
        this.delegate = delegate;
    }
}
