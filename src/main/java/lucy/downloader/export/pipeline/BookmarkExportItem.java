package lucy.downloader.export.pipeline;

/**
 * One tile of the bookmark page: where it links to, its title and its icon url.
 */
public final class BookmarkExportItem {
	private final String url;
	private final String title;
	/**
	 * An empty iconUrl means the tile gets no img element; it must not be null.
	 */
	private final String iconUrl;

	public BookmarkExportItem(String url, String title, String iconUrl) {
		this.url = url;
		this.title = title;
		this.iconUrl = iconUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
