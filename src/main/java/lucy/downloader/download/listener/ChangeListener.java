package lucy.downloader.download.listener;

/**
 * Receives size and speed updates of a running download.
 */
public interface ChangeListener {
    /**
     * Argument order is id, bytes done, boost bytes, total bytes, boost speed, speed; refreshSize
     * uses the same order.
     */
    void updateSize(long id, long currentBytes, long boostBytes, long totalBytes, long boostSpeed, long speed);

    void refreshSize(long id, long currentBytes, long boostBytes, long totalBytes, long boostSpeed, long speed);
}
