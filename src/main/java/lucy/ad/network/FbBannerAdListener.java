/*
 * Reuses every native-listener callback, tagging logs and analytics as FBBanner.
 */
package lucy.ad.network;

class FbBannerAdListener extends FbNativeAdListener {
    FbBannerAdListener(FbNativeBannerAdapter owner) {
        super(owner, "FBBanner");
    }
}
