package lucy.downloader.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import lucy.downloader.BrowserApp;
import lucy.downloader.download.DownloadConstants;

/**
 * Download folders and file paths.
 */
public class FileNameUtils {
    /**
     * The folder without a trailing slash; an empty one is the download folder from the settings,
     * else the public Download folder.
     */
    public static String sanitizeFolder(String folder) {
        if (TextUtils.isEmpty(folder)) {
            // The device storage fallback is used only when the settings path is empty too.
            folder = BrowserApp.getApplication().getPreferences().getDownloadPath();
        }
        if (TextUtils.isEmpty(folder)) {
            folder = Environment.getExternalStorageDirectory().getPath() + DownloadConstants.downloadDirectory;
        }
        return normalizePath(folder);
    }

    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        // length > 1 keeps a lone "/" as the root. "/a//" becomes "/a", while "/" stays "/".
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /**
     * A path in the folder for the title, not taken by another file.
     */
    public static String buildFilePath(String title, String folder) {
        // Characters not allowed in names, and tab or newline, become "_", so "a/b:c" gives
        // "a_b_c". A title of only spaces trims to empty.
        String name = TextUtils.isEmpty(title) ? "downloadfile" : title.replaceAll("[\\\\/:*?\"<>|\\n\\r\\t]", "_").trim();
        if (name.isEmpty()) {
            name = "downloadfile";
        }
        String dir = normalizePath(folder);
        return dir + "/" + uniqueFileName(name, dir + "/");
    }

    /**
     * The folder of the path with a trailing slash; for an empty path, the download folder.
     */
    public static String getDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return sanitizeFolder("") + "/";
        }
        File parent = new File(path).getParentFile();
        // A path without a folder part gives "/", not "".
        return (parent == null ? "" : parent.getPath()) + "/";
    }

    /**
     * name, or name with " (n)" before its extension, so that neither the file nor its partial
     * download exists in dir yet.
     */
    public static String uniqueFileName(String name, String dir) {
        String base = name;
        String ext = "";
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot in the base, so ".nomedia" gets no extension. "a.mp4"
        // becomes "a (1).mp4", then "a (2).mp4".
        if (dot > 0) {
            base = name.substring(0, dot);
            ext = name.substring(dot);
        }
        String candidate = name;
        // Only the disk is checked, so two calls made before either file exists can return the
        // same name.
        for (int n = 1; taken(dir, candidate); n++) {
            candidate = base + " (" + n + ")" + ext;
        }
        return candidate;
    }

    private static boolean taken(String dir, String name) {
        File file = new File(dir, name);
        // A name whose partial download file exists also counts as taken.
        return file.exists() || new File(file.getPath() + ".downloadpart").exists();
    }

    /**
     * The name shown for a download location: its last folder.
     */
    public static String getLocationLabel(String location) {
        String path = normalizePath(TextUtils.isEmpty(location) ? sanitizeFolder("") : location);
        // This returns the text after the last slash: "/storage/Download" gives "Download", and
        // "/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Whether the file's folder can be reached; the file itself may be gone.
     */
    public static boolean isAccessible(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File folder = new File(path).getParentFile();
        return folder != null && folder.isDirectory() && folder.canRead();
    }
}
