package lucy.downloader.download.handler;

/**
 * The download-task handler the object graph hands to the download action dialogs (one per
 * graph); the dialogs keep it with their other collaborators.
 */
public final class DownloadTaskHandler {
    /**
     * Holds no state, so every instance behaves the same.
     */
    public DownloadTaskHandler() {
    }
}
