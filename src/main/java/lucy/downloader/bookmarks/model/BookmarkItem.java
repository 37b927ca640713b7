package lucy.downloader.bookmarks.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A bookmark or folder entry. It is serializable for transfer, but Bitmap is not Serializable, so
 * icon must be null when it is serialized.
 */
public class BookmarkItem implements Serializable {
    public String title;
    public String url;
    public String type;
    public String folderName;
    public String folderId;
    public long timestamp;
    public Bitmap icon;
    public boolean selected = false;
    public boolean pinned = false;

    public boolean isAddType() {
        // Throws if folderId is null.
        return (folderId.equals("add"));
    }

    @Override
    public String toString() {
        return title;
    }
}
