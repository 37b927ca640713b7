/*
 * Receives whether a status write changed a row, the row's id and the status written.
 */
package lucy.downloader.download.engine;

public interface StatusUpdateCallback {
    void onResult(boolean success, long id, int status);
}
