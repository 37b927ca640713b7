/*
 * LRU cache keyed by String whose capacity counts bytes of bitmap memory rather than entries.
 */
package lucy.downloader.favicon;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class FaviconLruCache extends LruCache {
    FaviconLruCache(int maxSize) {
        super(maxSize);
    }

    protected int entrySize( String key,  Bitmap value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        // A 32×32 ARGB_8888 bitmap counts 32 × 32 × 4 = 4,096 bytes toward the limit.
        return value.getByteCount();
    }

    @Override
    public int sizeOf(Object key, Object value) {
        // LruCache passes raw Objects, so a key that isn't a String or a value that isn't a Bitmap
        // throws ClassCastException here when it is sized.
        return entrySize((String) key, (Bitmap) value);
    }
}
