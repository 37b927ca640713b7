package lucy.ad.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The disk cache of downloaded ad images: one file per url under the app's cache folder. */
public class BitmapDecoder {

    private BitmapDecoder() {
    }

    /**
     * The same url always maps to the same file. The folder is not created here; HttpImageTask
     * makes it before writing.
     */
    public static File cacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "ad_images");
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // %032x keeps the leading zeros that BigInteger drops, so a digest starting with a
            // zero byte still gives 32 hex digits.
            name = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Fallback name: the url's hash code in hex, so different urls can share a file.
            name = Integer.toHexString(url.hashCode());
        }
        return new File(dir, name);
    }

    /** The cached image for the url, or null when it is not cached or does not decode. */
    public static Bitmap decodeFromCache(Context context, String url) {
        if (context == null || url == null) {
            return null;
        }
        File file = cacheFile(context, url);
        if (!file.isFile()) {
            return null;
        }
        // decodeFile gives null for a file that is not a decodable image.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
