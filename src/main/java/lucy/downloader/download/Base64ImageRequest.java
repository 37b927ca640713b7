/*
 * A Request whose stored values mark it as finished from the start: status 200, and current bytes
 * equal to totalBytes.
 */
package lucy.downloader.download;

import android.content.ContentValues;
import android.net.Uri;

public class Base64ImageRequest extends Request {
    long totalBytes = 0;

    @Override
    ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put("status", Integer.valueOf(200));
        values.put("total_bytes", Long.valueOf(this.totalBytes));
        // Same value as total_bytes, so the row's progress reads as complete.
        values.put("current_bytes", Long.valueOf(this.totalBytes));
        return values;
    }

    protected Base64ImageRequest() {
        super((Uri) null);
    }
}
