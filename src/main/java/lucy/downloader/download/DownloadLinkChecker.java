package lucy.downloader.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.File;

/**
 * Links the app can download from, and the space and media checks around a download.
 */
public class DownloadLinkChecker {
    /**
     * Matched against the host exactly or as a parent domain. The leading dot in the suffix test
     * keeps a host such as "notfacebook.com" from matching "facebook.com".
     */
    private static final String[] hosts = {"facebook.com", "fb.watch", "fb.com", "fb.gg"};

    /**
     * A web link to a Facebook page or video.
     */
    public static boolean isDownloadLink(String url) {
        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url.trim()).matches()) {
            return false;
        }
        String link = url.trim();
        if (!link.contains("://")) {
            // A link without a scheme would parse with no host, so https is assumed.
            link = "https://" + link;
        }
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String h : hosts) {
            if (host.equals(h) || host.endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidLink(String url) {
        return isDownloadLink(url);
    }

    /**
     * Free bytes on the storage of the folder (or of its nearest existing parent).
     */
    public static long getAvailableSpace(String folder) {
        return getFreeSize(folder);
    }

    public static long getFreeSize(String path) {
        File dir = existing(path);
        // A path with no existing folder above it reports 0 bytes.
        return dir == null ? 0 : new StatFs(dir.getPath()).getAvailableBytes();
    }

    public static long getTotalSize(String path) {
        File dir = existing(path);
        return dir == null ? 0 : new StatFs(dir.getPath()).getTotalBytes();
    }

    public static int getUsagePercent(String path) {
        long total = getTotalSize(path);
        if (total <= 0) {
            return 0;
        }
        // Multiplies before dividing to keep integer precision. Example: total 200, free 50 gives
        // 75.
        return (int) ((total - getFreeSize(path)) * 100 / total);
    }

    private static File existing(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File dir = new File(path);
        // Walks up to the nearest folder that exists. Returns null only if none does, which can
        // happen for a relative path.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir;
    }

    public static String formatSize(long size) {
        return DownloadUtils.formatSize(size);
    }

    /**
     * The root folder to browse: the primary external storage, or the app's own files.
     */
    public static String getRootPath(Context context, boolean external) {
        if (external) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return context.getFilesDir().getPath();
    }

    /**
     * Hands a finished file to the media scanner so galleries and players see it.
     */
    public static void check(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        // With no MIME types and no callback, the scanner picks the type itself and nothing is
        // told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
