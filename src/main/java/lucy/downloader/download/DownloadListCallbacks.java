/*
 * Lifecycle and item-change callbacks for a download list host.
 */
package lucy.downloader.download;

public interface DownloadListCallbacks {
    void onStart();

    void onStop2();

    void onItemChanged(int position);


    void onDismiss();

    void exitEditMode();
}
