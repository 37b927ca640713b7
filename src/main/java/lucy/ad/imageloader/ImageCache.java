package lucy.ad.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded ad images by url, bounded to an eighth of the heap. A weight of 1 marks
 * an image as in use now, which moves it to the fresh end so it is evicted last.
 */
public class ImageCache {
    private static ImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        // The budget is in bytes and capped to int, because LruCache takes an int. A 256 MB heap
        // gives 32 MB.
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counted in bytes, the same unit as maxBytes.
                return value.getByteCount();
            }
        };
    }

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public Bitmap get(String url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = cache.get(url);
        // A recycled bitmap cannot be drawn, so it is dropped and the caller loads it again.
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(url);
            return null;
        }
        return bitmap;
    }

    public void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }

    /**
     * Only a weight of 1 or more has an effect. Nothing is stored, and a url that is not cached
     * stays absent.
     */
    public void setWeight(String url, float weight) {
        if (url != null && weight >= 1.0F) {
            // LruCache.get moves the entry to the most recently used end.
            cache.get(url);
        }
    }
}
