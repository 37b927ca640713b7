/*
 * Receives whether an update changed a download row, together with that row's id.
 */
package lucy.downloader.download.engine;

public interface BoolLongCallback {
    void onResult(boolean success, long id);
}
