package lucy.downloader.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * File names taken from URLs and Content-Disposition headers.
 */
public class UrlUtils {
    /**
     * The last path segment of the URL, or null when it has none.
     */
    public static String getUrlFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(segment) ? null : segment;
    }

    /**
     * Host and path of the URL, without scheme, query or fragment.
     */
    public static String getHostPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        return (host == null ? "" : host) + (path == null ? "" : path);
    }

    /**
     * The Content-Disposition to name a file by: the given one when it names a file, else one
     * built from the last segment of hostPath; null when there is neither.
     */
    public static String resolveLink(String contentDisposition, String hostPath, boolean quoted) {
        // Case-insensitive test, so "FILENAME*=" also counts as naming a file.
        if (!TextUtils.isEmpty(contentDisposition) && contentDisposition.toLowerCase().contains("filename")) {
            return contentDisposition;
        }
        if (TextUtils.isEmpty(hostPath)) {
            return null;
        }
        // With no '/' the whole hostPath is the name. A trailing '/' leaves it empty, which
        // returns null.
        String name = hostPath.substring(hostPath.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // "x.com/v/a.mp4", quoted, gives: attachment; filename="a.mp4".
        return "attachment; filename=" + (quoted ? "\"" + name + "\"" : name);
    }
}
