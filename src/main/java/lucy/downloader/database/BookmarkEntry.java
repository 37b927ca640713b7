package lucy.downloader.database;

/**
 * An entry of the bookmark store: a bookmark or a folder, each with a url and a title.
 */
public abstract class BookmarkEntry {
    public abstract String getUrl();

    public abstract String getTitle();
}
