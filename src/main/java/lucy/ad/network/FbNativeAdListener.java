package lucy.ad.network;

import com.facebook.ads.NativeAdListener;

/**
 * Listener tied to one NativeAdHolder; it defines no callbacks of its own.
 */
class FbNativeAdListener implements NativeAdListener {
    final NativeAdHolder owner;

    FbNativeAdListener(NativeAdHolder owner) {
        this.owner = owner;
    }
}
