/*
 * Serializable bookmark record with display and link fields, a visit count, an icon bitmap and
 * preset and deleted flags; toString yields the title.
 */
package lucy.downloader.bookmarks.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BookmarkItem implements Serializable {
    public String title;
    public String url;
    public String type;
    public String iconUrl;
    public String serialNumber;
    public long visitCount;
    public Bitmap icon;
    public boolean preset = false;
    public boolean deleted = false;

    /**
     * True only when serialNumber is exactly "add", compared case-sensitively.
     */
    public boolean isAddType() {
        // Throws if serialNumber is null.
        return (serialNumber.equals("add"));
    }

    @Override
    public String toString() {
        return title;
    }
}
