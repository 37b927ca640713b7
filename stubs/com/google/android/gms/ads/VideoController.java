// Stand-in for Google Mobile Ads' com.google.android.gms.ads.VideoController (not served by any
// registry): holds the video callbacks of a native ad; the stand-in ads carry no video.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Only onVideoEnd is here; the real class also has onVideoStart, onVideoPlay, onVideoPause and
     * onVideoMute.
     */
    public abstract static class VideoLifecycleCallbacks {
        public VideoLifecycleCallbacks() {
        }

        public void onVideoEnd() {
        }
    }
}
