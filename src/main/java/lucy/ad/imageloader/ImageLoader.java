/*
 * The view-facing methods and deliver share the waiting and inFlight maps without locks, and
 * deliver runs on the main looper. Each url has at most one task at a time, and every view that
 * asks meanwhile joins its waiting list. A successful result goes into the memory cache before it
 * reaches the views. A failure drops the waiting list, so those views keep their placeholder and a
 * later load starts a new task.
 */
package lucy.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import lucy.ad.imageloader.source.CachedImageTask;
import lucy.ad.imageloader.source.HttpImageTask;
import lucy.ad.imageloader.source.ResourceImageTask;
import lucy.ad.imageloader.widget.BaseLazyLoadImageView;

/**
 * Loads ad images into lazy image views: memory cache first, then a task on a pool (download into
 * the disk cache for http(s), disk cache, bundled resource, or a task class registered for the
 * url's scheme). Results come back on the main thread to every view still waiting for the url.
 */
public class ImageLoader {
    private static ImageLoader instance;

    /**
     * Returned to callers as the same synchronized set, so they may add and read urls from any
     * thread.
     */
    private final Set<String> trackedUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Weak references, so a view that goes away while its image is loading is skipped and not kept
     * alive.
     */
    private final Map<String, List<WeakReference<BaseLazyLoadImageView>>> waiting = new HashMap<>();
    /**
     * Urls with a task queued or running; cleared in deliver on success and on failure alike.
     */
    private final Set<String> inFlight = new HashSet<>();
    private final ThreadPoolExecutor networkPool = ThreadPools.createNetworkPool();
    private final ThreadPoolExecutor decodePool = ThreadPools.createDecodePool();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A MSG_FAILED message is delivered as a null bitmap.
            deliver(msg.getData().getString(ImageTask.KEY_URL),
                    msg.what == ImageTask.MSG_LOADED ? (Bitmap) msg.obj : null);
        }
    };

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public Set<String> getTrackedUrls() {
        return trackedUrls;
    }

    /** Fetches and decodes the image into the caches ahead of its first display. */
    public void preload(Context context, String url) {
        if (context == null || url == null || ImageCache.getInstance().get(url) != null) {
            return;
        }
        // The application context, so a queued task does not hold on to an activity.
        start(context.getApplicationContext() != null ? context.getApplicationContext() : context, url);
    }

    public void load(BaseLazyLoadImageView view, String url) {
        Bitmap cached = ImageCache.getInstance().get(url);
        if (cached != null) {
            view.onBitmapLoaded(cached, url);
            return;
        }
        List<WeakReference<BaseLazyLoadImageView>> views = waiting.get(url);
        if (views == null) {
            views = new ArrayList<>();
            waiting.put(url, views);
        }
        // The same view asking twice is added twice and gets onBitmapLoaded twice.
        views.add(new WeakReference<>(view));
        view.showPlaceholder();
        Context context = view.getContext().getApplicationContext() != null
                ? view.getContext().getApplicationContext() : view.getContext();
        start(context, url);
    }

    private void start(Context context, String url) {
        // An url already in flight only gets the view added above; the running task's result
        // reaches it.
        if (!inFlight.add(url)) {
            return;
        }
        int colon = url.indexOf(':');
        ImageTask task = colon > 0 ? LoaderRegistry.create(url.substring(0, colon), handler, url) : null;
        if (task != null) {
            decodePool.execute(task);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // An http(s) image already on disk skips the network pool and goes straight to
            // decoding.
            if (BitmapDecoder.cacheFile(context, url).isFile()) {
                decodePool.execute(new CachedImageTask(handler, url, context));
            } else {
                networkPool.execute(new HttpImageTask(handler, url, context));
            }
        } else if (url.startsWith(ResourceBitmaps.SCHEME)) {
            decodePool.execute(new ResourceImageTask(handler, url, context));
        } else {
            // Anything else is looked up in the disk cache only.
            decodePool.execute(new CachedImageTask(handler, url, context));
        }
    }

    private void deliver(String url, Bitmap bitmap) {
        // Cleared before the null check, so a failed url can be retried.
        inFlight.remove(url);
        List<WeakReference<BaseLazyLoadImageView>> views = waiting.remove(url);
        if (bitmap == null) {
            return;
        }
        ImageCache.getInstance().put(url, bitmap);
        if (views != null) {
            for (WeakReference<BaseLazyLoadImageView> ref : views) {
                BaseLazyLoadImageView view = ref.get();
                if (view != null) {
                    view.onBitmapLoaded(bitmap, url);
                }
            }
        }
    }
}
