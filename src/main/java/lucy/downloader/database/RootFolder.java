package lucy.downloader.database;

/**
 * The top folder, which holds the bookmarks stored with no folder name.
 */
public final class RootFolder extends BookmarkNode {
    /**
     * There is one shared instance, and equals is not overridden, so it matches only itself.
     */
    public static final RootFolder INSTANCE = new RootFolder();

    private RootFolder() {
    }

    @Override
    public String getUrl() {
        return "folder://";
    }

    @Override
    public String getTitle() {
        return "";
    }
}
