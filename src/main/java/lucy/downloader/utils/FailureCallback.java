package lucy.downloader.utils;

/** A callback told whether its work finished or failed. */
public interface FailureCallback {
    /**
     * onCallback reports success. onFailure reports that the work did not finish.
     */
    void onCallback();

    void onFailure();
}
