/*
 * Video lifecycle callbacks that only log the end of playback; other events keep the superclass's
 * default behaviour.
 */
package lucy.ad.network;

import com.google.android.gms.ads.VideoController;

import lucy.ad.Logger;

class VideoEventListener extends VideoController.VideoLifecycleCallbacks {

    final AdmobEngine engine;


    VideoEventListener(AdmobEngine engine) {
        this.engine = engine;

    }

    @Override
    public void onVideoEnd() {
        Logger.debug("onVideoEnd");
    }
}
