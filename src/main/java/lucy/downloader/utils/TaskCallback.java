package lucy.downloader.utils;

/** Called by AsyncTasks on the main thread once the background work has finished. */
public interface TaskCallback {
    /**
     * Takes no arguments, so a task can report only that it finished.
     */
    void onRun();
}
