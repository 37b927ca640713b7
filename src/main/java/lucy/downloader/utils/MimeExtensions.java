/*
 * Maps a media type to a file extension through a fixed table filled once in the static
 * initializer. getExtension normalises the type before the lookup: it drops any parameters after
 * ';', trims and lower-cases.
 */
package lucy.downloader.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File extensions for the media types the platform's MimeTypeMap may not know.
 */
public final class MimeExtensions {
    /**
     * Keys are bare lower-case media types, so a lookup only matches after the normalisation in
     * getExtension.
     */
    private static final Map<String, String> EXTENSIONS = new HashMap<>();

    static {
        EXTENSIONS.put("video/mp4", "mp4");
        EXTENSIONS.put("video/webm", "webm");
        EXTENSIONS.put("video/3gpp", "3gp");
        EXTENSIONS.put("video/quicktime", "mov");
        EXTENSIONS.put("video/x-matroska", "mkv");
        EXTENSIONS.put("video/mp2t", "ts");
        // Two playlist types share "m3u8", so the table does not map back one-to-one.
        EXTENSIONS.put("application/vnd.apple.mpegurl", "m3u8");
        EXTENSIONS.put("application/x-mpegurl", "m3u8");
        EXTENSIONS.put("audio/mpeg", "mp3");
        EXTENSIONS.put("audio/mp4", "m4a");
        EXTENSIONS.put("image/jpeg", "jpg");
        EXTENSIONS.put("image/png", "png");
        EXTENSIONS.put("image/gif", "gif");
        EXTENSIONS.put("image/webp", "webp");
    }

    private MimeExtensions() {
    }

    /** The extension (without the dot) for a media type, ignoring parameters; null if unknown. */
    public static String getExtension(String mime) {
        if (mime == null) {
            return null;
        }
        int semicolon = mime.indexOf(';');
        // Example: "Video/MP4; codecs=avc1" becomes "video/mp4" and yields "mp4"; a type with no
        // ';' is only trimmed and lower-cased.
        String type = (semicolon >= 0 ? mime.substring(0, semicolon) : mime).trim().toLowerCase(Locale.ROOT);
        return EXTENSIONS.get(type);
    }
}
