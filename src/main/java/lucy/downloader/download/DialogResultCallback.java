/*
 * Callback receiving a dialog's chosen position and its string value.
 */
package lucy.downloader.download;

public interface DialogResultCallback {
    void onResult(int position, String value);
}
