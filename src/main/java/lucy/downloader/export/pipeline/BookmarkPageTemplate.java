package lucy.downloader.export.pipeline;

/**
 * Supplies the HTML template of the bookmark page.
 */
public interface BookmarkPageTemplate {
	/**
	 * Tiles go into the element with id content, or into the body when there is none.
	 */
	String getHtml();
}
