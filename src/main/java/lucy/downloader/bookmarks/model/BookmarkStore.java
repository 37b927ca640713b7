/*
 * Keeps in-memory bookmark, folder and history lists, plus two lookup maps over the items. Each
 * call to setBookmarks or setFolders clears both maps and re-indexes only the list just passed.
 * The maps therefore reflect whichever of those two setters ran last. History is stored and
 * returned without any indexing.
 */
package lucy.downloader.bookmarks.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import lucy.downloader.data.HistoryEntry;

public class BookmarkStore {
    private List<BookmarkItem> bookmarks = null;
    private List<BookmarkItem> folders = null;
    private Vector<HistoryEntry> history = null;
    /**
     * Keyed by the item's title, not by an id field; it is filled alongside bookmarksByUrl.
     */
    private Map<String, BookmarkItem> bookmarksById = new HashMap<String,BookmarkItem>();
    private Map<String, BookmarkItem> bookmarksByUrl = new HashMap<String,BookmarkItem>();

    // Removes a single trailing slash so URLs are indexed without it
    private static String stripTrailingSlash(String url) {
        if (url != null && url.endsWith("/")) {
            return url.substring(0, url.length()-1);
        }
        return url;
    }

    /**
     * Skips null items and items whose URL is null, so both maps receive the same set of items. A
     * null list throws NullPointerException, after the setter has already cleared the maps.
     */
    private void indexItems(List<BookmarkItem> items)  {
        for (BookmarkItem bookmark : items) {
            if (bookmark != null) {
                String strippedUrl = stripTrailingSlash(bookmark.url);
                if (strippedUrl != null) {
                    bookmarksByUrl.put(strippedUrl, bookmark);
                    // HashMap accepts a null key, so at most one untitled item stays in this map.
                    bookmarksById.put(bookmark.title, bookmark);
                }
            }
        }
    }

    public List<BookmarkItem> getBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(List<BookmarkItem> bookmarks) {
        this.bookmarks = bookmarks;
        bookmarksByUrl.clear();
        bookmarksById.clear();
        indexItems(this.bookmarks);
    }

    public void setHistory(Vector<HistoryEntry> history) {
        this.history = history;
    }

    public List<BookmarkItem> getFolders() {
        return folders;
    }

    public void setFolders(List<BookmarkItem> folders) {
        this.folders = folders;
        // Clearing here also drops the index that setBookmarks built.
        bookmarksByUrl.clear();
        bookmarksById.clear();
        indexItems(folders);
    }

    public Vector<HistoryEntry> getHistory() {
        return history;
    }
}
