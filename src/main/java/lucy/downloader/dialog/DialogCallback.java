/*
 * No-op base callback. Subclasses override only the onResult overload their dialog's listeners
 * call.
 */
package lucy.downloader.dialog;

public class DialogCallback {
    public void onResult(int which) {
    }

    public void onResult(int which, int carrier) {
    }

    public void onResult(int which, String text) {
    }

    public void onResult(int which, boolean[] items) {
    }
}
