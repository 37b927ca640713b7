package lucy.downloader.download;

/**
 * A download folder that cannot be used.
 */
public class StorageException extends Exception {
    /**
     * Carries only a message. Because it is checked, callers must handle or declare it.
     */
    public StorageException(String message) {
        super(message);
    }
}
