/*
 * Checked exception for download failures, with or without a message.
 */
package lucy.downloader.download;

public class DownloadException extends Exception {
    public DownloadException() {
        super();
    }

    public DownloadException(String message) {
        super(message);
    }
}
