package lucy.ad.network;

import com.facebook.ads.NativeAdListener;

/**
 * Listener that keeps a reference back to the owning banner adapter.
 */
class FbBannerAdListener implements NativeAdListener {
    final FbNativeBannerAdapter owner;

    FbBannerAdListener(FbNativeBannerAdapter owner) {
        this.owner = owner;
    }
}
