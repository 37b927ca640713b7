/*
 * A Completable body that writes one bitmap as a PNG into the favicon cache file chosen by the
 * url's host, then logs the host and completes. It runs once per subscription. An exception from
 * opening or writing the file reaches the emitter as an error through Completable.create.
 */
package lucy.downloader.favicon;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.io.FileOutputStream;

/**
 * Writes a favicon as PNG to the cache file of its url's host; a url with no scheme or host
 * writes nothing.
 */
final class FaviconSaver implements CompletableOnSubscribe {
    final FaviconLoader loader;
    final String url;
    final Bitmap favicon;

    FaviconSaver(FaviconLoader loader, String url, Bitmap favicon) {
        this.loader = loader;
        this.url = url;
        this.favicon = favicon;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        ValidUri validUri = UriKt.toValidUri(Uri.parse(url));
        // Completes rather than failing, so callers that await the save simply continue.
        if (validUri == null) {
            emitter.onComplete();
            return;
        }
        java.io.File file = FaviconLoader.Companion.getCacheFile(FaviconLoader.getApplication(loader), validUri);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FaviconLoader.getLogger(loader).log("FaviconLoader", "Cached favicon of " + validUri.getHost());
        emitter.onComplete();
    }
}
