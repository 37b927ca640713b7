/*
 * Receives the result of fetchHdSource: an HD link, or an empty string on failure.
 */
package lucy.downloader.facebook;

public interface ResultCallback{
	public void onResult(String url);
}
