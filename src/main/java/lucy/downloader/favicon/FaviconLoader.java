/*
 * Provides favicon bitmaps. When no real favicon exists, it draws a round letter icon sized from a
 * dimension resource. Saving a real favicon is handed to a FaviconSaver that runs inside a
 * Completable. It holds a byte-sized LRU bitmap cache and shared BitmapFactory options, and
 * exposes its application and logger through static accessors.
 */
package lucy.downloader.favicon;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lucy.videodownloaderforfacebook.R;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import lucy.downloader.log.Logger;
import lucy.downloader.utils.DrawableUtils;
import lucy.downloader.utils.MemoryUtils;

public final class FaviconLoader {

    /**
     * Shared FaviconCacheFiles instance; callers use it to find the cache file for a ValidUri.
     */
    public static final FaviconCacheFiles Companion = new FaviconCacheFiles(null);
    private final Application application;
    private final Logger logger;
    private final BitmapFactory.Options bitmapOptions;
    private final int iconSize;
    private final FaviconLruCache cache;

    public FaviconLoader(Application application, Logger logger) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.application = application;
        this.logger = logger;

        this.bitmapOptions = new BitmapFactory.Options();
        // Used for both the width and the height of letter icons, as whole pixels.
        this.iconSize = this.application.getResources().getDimensionPixelSize(R.dimen.bb);
        // The limit is in bytes, because FaviconLruCache sizes each entry by its Bitmap byte
        // count.
        this.cache = new FaviconLruCache((int)MemoryUtils.megabytesToBytes(1));
    }

    public static final Application getApplication(FaviconLoader loader) {
        return loader.application;
    }

    public static final Logger getLogger(FaviconLoader loader) {
        return loader.logger;
    }

    // uses the first character of the host, or '?' when there is none
    public final Bitmap createLetterIcon(String host) {
        Bitmap icon;
        int letter = '?';
        if (!TextUtils.isEmpty((CharSequence)host)) {
            if (host == null) {
                Intrinsics.throwNpe();
            }
            // Only the first character is used and its case is kept, so "example.com" gives 'e'.
            letter = host.charAt(0);
        } 
        // The background color is chosen from the letter; then the letter, the square icon size
        // and that color go to DrawableUtils to draw the rounded image.
        int color = DrawableUtils.getLetterColor(Character.valueOf((char)letter), this.application);
        icon = DrawableUtils.getRoundedLetterImage(Character.valueOf((char)letter), this.iconSize, this.iconSize, color);
        Intrinsics.checkExpressionValueIsNotNull((Object)icon, "DrawableUtils.getRounded\u2026ultFaviconColor\n        )");
        return icon;
    }

    
    /**
     * Returns a Completable that does nothing until it is subscribed. On subscription, a
     * FaviconSaver built from this loader, the URL and the bitmap does the work.
     */
    public final Completable saveFavicon(Bitmap favicon, String url) {
        Intrinsics.checkParameterIsNotNull((Object)favicon, "favicon");
        Intrinsics.checkParameterIsNotNull((Object)url, "url");
        Completable sub = Completable.create((CompletableOnSubscribe)new FaviconSaver(this, url, favicon));
        Intrinsics.checkExpressionValueIsNotNull((Object)sub, "Completable.create { emi\u2026omplete()\n        }\n    }");
        return sub;
    }
}
