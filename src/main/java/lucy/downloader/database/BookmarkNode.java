package lucy.downloader.database;

/**
 * A folder of the bookmark store: the root folder or a named folder.
 */
public abstract class BookmarkNode extends BookmarkEntry {
}
