/*
 * Empties the app cache directory by deleting each entry depth-first, so children go before their
 * folder.
 */
package lucy.downloader.utils;

import android.content.Context;

import java.io.File;

public final class CacheUtils {
    private CacheUtils() {
    }

    /** Deletes everything in the app's cache directory. */
    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        // listFiles returns null when the directory cannot be read.
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // File.delete fails on a non-empty folder, so its children are removed first; a failed
        // delete is ignored.
        file.delete();
    }
}
