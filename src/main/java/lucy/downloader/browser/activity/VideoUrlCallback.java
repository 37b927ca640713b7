package lucy.downloader.browser.activity;

import android.text.TextUtils;

import lucy.downloader.facebook.ResultCallback;
import lucy.downloader.network.FileSizeRequest;

public final class VideoUrlCallback implements ResultCallback {
    final FetchVideoUrlRunnable parent;

    VideoUrlCallback(FetchVideoUrlRunnable parent) {
        this.parent = parent;
    }

    /**
     * An empty or null URL means no HD source. After 1500 ms the fallback is shown, matching the
     * case with no video id.
     */
    @Override
    public void onResult(String hdUrl) {
        if (TextUtils.isEmpty(hdUrl)) {
            parent.outer.activity.getHandler().postDelayed(new DelayedFallbackRunnable(this), 1500);
        } else {
          // View updates are posted to the UI thread because this callback may run on another
          // thread.
          parent.outer.activity.runOnUiThread(new ShowHdRunnable(this, hdUrl));
          FileSizeRequest.fetchMediaInfoAsync(hdUrl)
                    .subscribeOn(parent.outer.activity.getSubscriber())
                    .observeOn(parent.outer.activity.getObserver())
                    .subscribe(new HeaderSizeConsumer(this));
        }
    }
}
