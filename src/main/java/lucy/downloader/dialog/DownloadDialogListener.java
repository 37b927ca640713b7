package lucy.downloader.dialog;

/**
 * A listener for download requests.
 */
public interface DownloadDialogListener {

    /**
     * Called when a download is requested.
     *
     * @param fileName the name of the file
     * @param totalSize the size of the file in byte
     */
    void onDownloadRequested(String fileName, long totalSize);


    /**
     * Called when the dialog is dismissed.
     */
    void onDismissed();

}
