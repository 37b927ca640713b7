package lucy.ad.imageloader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * One image to produce on a pool thread: {@link #decode} makes the bitmap and the result goes to
 * the handler as a message ({@link #MSG_LOADED} with the bitmap, or {@link #MSG_FAILED}), with the
 * url under {@link #KEY_URL}.
 */
public abstract class ImageTask implements Runnable {
    public static final int MSG_LOADED = 1;
    public static final int MSG_FAILED = 2;
    public static final String KEY_URL = "url";

    private Handler handler;
    private String url;

    public ImageTask() {
    }

    public ImageTask(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected abstract Bitmap decode(String url);

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // Any Throwable, OutOfMemoryError included, ends as MSG_FAILED.
            bitmap = decode(url);
        } catch (Throwable e) {
            lucy.ad.Logger.error(e);
        }
        // Without a handler the result is dropped, as for a task built without arguments and never
        // given setHandler.
        if (handler == null) {
            return;
        }
        // The bitmap travels as obj and the url in the Bundle.
        Message message = handler.obtainMessage(bitmap != null ? MSG_LOADED : MSG_FAILED, bitmap);
        Bundle data = new Bundle();
        data.putString(KEY_URL, url);
        message.setData(data);
        handler.sendMessage(message);
    }
}
