/*
 * An interface with no methods, passed to SearchEngineFactory as a required dependency.
 */
package lucy.downloader.search.request;

public interface HttpApi {
}
