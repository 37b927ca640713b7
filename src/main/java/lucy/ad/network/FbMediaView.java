/*
 * SDK media view that keeps a reference to the NativeAdHolder it was created for.
 */
package lucy.ad.network;

import android.content.Context;

import com.facebook.ads.MediaView;

class FbMediaView extends MediaView {

    final NativeAdHolder owner;

    FbMediaView(NativeAdHolder owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
