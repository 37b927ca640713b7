package lucy.downloader.utils;

/** Work that AsyncTasks runs on a background thread. */
public interface BackgroundTask {
    /**
     * Runs off the main thread, so it must not touch views.
     */
    void onRun();
}
