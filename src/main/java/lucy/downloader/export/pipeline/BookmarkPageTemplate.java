package lucy.downloader.export.pipeline;

/**
 * Supplies the HTML template of the bookmark page.
 */
public interface StoreDatabase {
	String getHtml();
}
