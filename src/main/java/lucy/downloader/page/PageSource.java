/*
 * Supplies page text as a string, which PageHtmlParser parses as HTML.
 */
package lucy.downloader.page;

public interface PageSource {
  String getSource();
}
