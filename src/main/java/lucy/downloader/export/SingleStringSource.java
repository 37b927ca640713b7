package lucy.downloader.export;

import d.a.u;

/**
 * Supplies one string asynchronously.
 */
public interface SingleStringSource {
	u<String> load();
}
