/*
 * Receives the row id that an insert produced.
 */
package lucy.downloader.download.engine;

public interface LongCallback {
    void onResult(long id);
}
