package lucy.downloader.data.task;

/**
 * One row of the downloads-page store: the file's url, its title and its size text.
 */
public final class DownloadEntry {
    private final String url;
    private final String title;
    /**
     * The size is text, as in the store's size column, and is kept as stored rather than as a
     * number.
     */
    private final String contentSize;

    public DownloadEntry(String url, String title, String contentSize) {
        this.url = url;
        this.title = title;
        this.contentSize = contentSize;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContentSize() {
        return contentSize;
    }
}
