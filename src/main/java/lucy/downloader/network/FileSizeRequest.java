/*
 * Classifies media by extension or MIME type, and reads a remote resource's size, type and
 * disposition with a HEAD request. fetchMediaInfo does the blocking network work and turns any
 * failure or non-200 reply into null. fetchMediaInfoAsync wraps it in a MediaInfoCallable, so it
 * runs only when the RxJava Maybe is subscribed. useDefaultSslVerification resets an HTTPS
 * connection to platform defaults.
 */
package lucy.downloader.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import io.reactivex.Maybe;

import lucy.downloader.media.model.MediaInfo;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Helper for media type checks and for reading the size, type and disposition
 * of a remote resource with a HEAD request.
 */

public class FileSizeRequest {

    /**
     * Entries are lowercase; isVideoExtension lowercases its argument before the lookup.
     */
    public static final Set<String> videoExtensions = new HashSet<>(Arrays.asList("mp4", "3gp", "3gpp", "avi", "mkv", "m3u8",
            "m3u", "webm"));

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String getMimeType(String url) {
        String type;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Returns null when the URL has no extension or the platform's table does not know the
        // extension.
        type = mime.getMimeTypeFromExtension(extension);
        return type;
    }

    public static void useDefaultSslVerification(HttpsURLConnection conn) {
        conn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        try {
            // Install the platform's default trust managers
            SSLContext sc = null;
            try {
                sc = SSLContext.getInstance("TLS");
                // Null key and trust managers make the TLS context use the installed providers'
                // defaults. If setup throws, the stack trace is printed and the connection keeps
                // its previous factory.
                sc.init(null, (TrustManager[]) null, new SecureRandom());
                conn.setSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isHlsMimeType(String mime) {
        if (TextUtils.isEmpty(mime)) return false;
        boolean isHls = false;
        if (mime.contains("/")) {

            String[] typeSplit = mime.split("/");
            // Only the subtype after the slash is compared, ignoring case, so
            // "application/vnd.apple.mpegurl" and "audio/x-mpegurl" both give true.
            if ("mpegurl".equalsIgnoreCase(typeSplit[1]) || "x-mpegurl".equalsIgnoreCase(typeSplit[1])
                    || "vnd.apple.mpegurl".equalsIgnoreCase(typeSplit[1]))
                isHls = true;
        }
        return isHls;
    }

    public static boolean isHlsExtension(String ext) {
        return "m3u8".equalsIgnoreCase(ext) || "m3u".equalsIgnoreCase(ext);
    }

    public static boolean isVideoExtension(String ext) {
        // ext must be non-null, because it is lowercased before the set lookup.
        return videoExtensions.contains(ext.toLowerCase());
    }

    public static MediaInfo fetchMediaInfo(String urlString) {
        if (TextUtils.isEmpty(urlString)) return null;
        URLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = url.openConnection();
            ((HttpURLConnection) conn).setRequestMethod("HEAD");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();

            // Only a 200 reply produces a result. Other codes fall through to null, as do
            // exceptions, including the cast failing for a non-HTTP URL.
            if (((HttpURLConnection) conn).getResponseCode() == HttpURLConnection.HTTP_OK) {
                String lengthString = conn.getHeaderField("Content-Length");
                String typeString = conn.getHeaderField("Content-Type");
                String disposition = conn.getHeaderField("Content-Disposition");
                long length = 0;
                // A missing Content-Length leaves the size at 0; a non-numeric value throws, and
                // the method then returns null.
                if (!TextUtils.isEmpty(lengthString))
                    length = Long.parseLong(lengthString);
                return new MediaInfo(length, typeString, disposition);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn instanceof HttpURLConnection)
                ((HttpURLConnection) conn).disconnect();
        }
        return null;
    }

    public static Maybe<MediaInfo> fetchMediaInfoAsync(String url) {
        // Nothing is fetched until the Maybe is subscribed; a null result completes the Maybe
        // without a value.
        return Maybe.fromCallable(new MediaInfoCallable(url));
    }
}
