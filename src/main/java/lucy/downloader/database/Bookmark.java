/*
 * Immutable value holding a bookmark's url, title and folder node, which the bookmark store fills
 * from one table row each.
 */
package lucy.downloader.database;

/**
 * A stored bookmark and the folder it sits in.
 */
public final class Bookmark extends BookmarkEntry {
    private final String url;
    private final String title;
    /**
     * As the store fills it, the shared root instance when the row has no folder name, else a
     * named folder.
     */
    private final BookmarkNode folder;

    public Bookmark(String url, String title, BookmarkNode folder) {
        this.url = url;
        this.title = title;
        this.folder = folder;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public BookmarkNode getFolder() {
        return folder;
    }
}
