package lucy.downloader.utils;

import android.database.Cursor;

public final class CursorUtils {
    private CursorUtils() {
    }

    /** Closes the cursor if there is one and it is still open. */
    public static void close(Cursor cursor) {
        // A second call does nothing, so it can sit in a finally block.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
