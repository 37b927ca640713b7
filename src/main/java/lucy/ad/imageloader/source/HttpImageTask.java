/*
 * The file name comes from BitmapDecoder.cacheFile, the same path the superclass reads, so after a
 * successful download super.decode finds the file. A download is written first to a ".part" file
 * next to it and renamed into place at the end. Until then the cache file does not exist, and
 * ImageLoader does not take a half-written file for a cached one. A failed download returns null,
 * which ImageTask reports as MSG_FAILED.
 */
package lucy.ad.imageloader.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lucy.ad.Logger;
import lucy.ad.imageloader.BitmapDecoder;

/**
 * Downloads an http(s) image into the disk cache (unless it is there already), then decodes it
 * from there.
 */
public class HttpImageTask extends CachedImageTask {
    /**
     * Kept here for cacheFile in decode.
     */
    private final Context context;

    public HttpImageTask(final Handler handler, final String url, final Context context) {
        super(handler, url, context);
        this.context = context;
    }

    @Override
    protected Bitmap decode(final String url) {
        File file = BitmapDecoder.cacheFile(context, url);
        // A file that is already cached skips the download.
        if (!file.isFile() && !download(url, file)) {
            return null;
        }
        return super.decode(url);
    }

    private static boolean download(String url, File file) {
        HttpURLConnection connection = null;
        File temp = new File(file.getPath() + ".part");
        try {
            // The result is ignored; if the folder cannot be made, the FileOutputStream below
            // throws and the method returns false.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 fails before the temp file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // Success depends on the rename, so the cache file only appears once it is complete.
            return temp.renameTo(file);
        } catch (IOException e) {
            Logger.error(e);
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
