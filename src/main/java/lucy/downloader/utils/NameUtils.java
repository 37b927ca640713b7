package lucy.downloader.utils;

import java.nio.charset.StandardCharsets;

public final class NameUtils {
    /** Longest file name, in bytes, that common file systems accept. */
    private static final int MAX_NAME_BYTES = 255;

    private NameUtils() {
    }

    /**
     * Shortens the name so that it and an extension of extBytes bytes fit in 255 bytes (UTF-8),
     * never cutting a character in half.
     */
    public static String truncateName(String name, int extBytes) {
        // With an extension of 4 bytes (".mp4") the limit is 251. If extBytes is 255 or more, the
        // result is always empty.
        int limit = MAX_NAME_BYTES - extBytes;
        if (name.getBytes(StandardCharsets.UTF_8).length <= limit) {
            return name;
        }
        StringBuilder out = new StringBuilder();
        int used = 0;
        for (int i = 0; i < name.length(); ) {
            int cp = name.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            int size = ch.getBytes(StandardCharsets.UTF_8).length;
            // A whole code point is dropped once it would cross the limit, so the result can fall
            // 1 to 3 bytes short of it.
            if (used + size > limit) {
                break;
            }
            out.append(ch);
            used += size;
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
