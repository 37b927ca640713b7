package lucy.downloader.data;

/**
 * One visited page of the history store: url, title and the time of the last visit.
 */
public final class HistoryEntry {
    private final String url;
    private final String title;
    /**
     * The visit time as stored in the history table's time column; the store returns entries
     * ordered by it, newest first.
     */
    private final long lastTimeVisited;

    public HistoryEntry(String url, String title, long lastTimeVisited) {
        this.url = url;
        this.title = title;
        this.lastTimeVisited = lastTimeVisited;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public long getLastTimeVisited() {
        return lastTimeVisited;
    }
}
