/*
 * A folder node known only by its title: its url is built from the title, and equality and hashing
 * use the title alone.
 */
package lucy.downloader.database;

/**
 * A named folder under the root folder.
 */
public final class BookmarkFolder extends BookmarkNode {
    private final String title;

    public BookmarkFolder(String title) {
        this.title = title;
    }

    @Override
    public String getUrl() {
        return "folder://" + title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        // Two instances titled "Work" are equal, so sets and maps treat them as one folder.
        return other instanceof BookmarkFolder && title.equals(((BookmarkFolder) other).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }
}
