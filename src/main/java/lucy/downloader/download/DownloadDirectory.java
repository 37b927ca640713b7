package lucy.downloader.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Checks on download folders.
 */
public class DownloadDirectory {
    /**
     * A folder that exists, or (with create set) could be made.
     */
    public static boolean isValidDirectory(String path, Context context, boolean create) {
        // A null or empty path is never valid and creates nothing.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // A failed mkdirs is not reported; isDirectory below decides, so the result is then false.
        if (!dir.exists() && create) {
            dir.mkdirs();
        }
        // An existing plain file at the path gives false, with or without create.
        return dir.isDirectory();
    }

    public static boolean canWriteTo(String path, Context context, boolean create) {
        // Writability is checked after any folder creation done above.
        return isValidDirectory(path, context, create) && new File(path).canWrite();
    }

    /**
     * False for a folder that cannot be written; throws when there is no folder to check or the
     * storage it is on is not mounted.
     */
    public static boolean isWritable(String path, Context context, boolean create) throws StorageException {
        if (TextUtils.isEmpty(path)) {
            throw new StorageException("No download folder");
        }
        String external = Environment.getExternalStorageDirectory().getPath();
        // Only paths under primary external storage check its mount state; other paths go straight
        // to canWriteTo.
        if (path.startsWith(external) && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new StorageException("Storage not mounted: " + external);
        }
        return canWriteTo(path, context, create);
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // File drops a trailing slash: "/sdcard/Download/" gives "Download" and
        // "/sdcard/Download/clip.mp4" gives "clip.mp4".
        return new File(path).getName();
    }

    /**
     * The download folder on a storage volume: the public Download folder on the primary
     * volume, the app's own folder on any other (where apps may write).
     */
    public static String resolvePath(String volumePath, Context context) {
        String primary = Environment.getExternalStorageDirectory().getPath();
        // A null volume is treated as the primary one.
        if (volumePath == null || volumePath.equals(primary)) {
            return primary + DownloadConstants.downloadDirectory;
        }
        File[] dirs = context.getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS);
        // Entries can be null for a volume that is not available.
        for (File dir : dirs) {
            if (dir != null && dir.getPath().startsWith(volumePath)) {
                return dir.getPath();
            }
        }
        // With no app folder on that volume, the public folder path on it is used.
        return volumePath + DownloadConstants.downloadDirectory;
    }
}
