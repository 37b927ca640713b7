package lucy.downloader.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Size conversions and media-type lookup by file name.
 */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    public static long megabytesToBytes(long megabytes) {
        // Binary megabytes: 5 gives 5,242,880 bytes. The long product wraps above about 8.8
        // trillion megabytes.
        return megabytes * 1024L * 1024L;
    }

    /** The media type of a file from its extension, or the any-type wildcard when it is not known. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is taken after the last dot and lowercased, so "clip.v2.MP4" looks up
        // "mp4". A name without a dot looks up "".
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : "*/*";
    }
}
