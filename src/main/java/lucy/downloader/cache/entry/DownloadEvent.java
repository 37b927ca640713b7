/*
 * Holds a status code, an optional message and a tags array; neither constructor sets tags, so it
 * starts as null.
 */
package lucy.downloader.cache.entry;

public class DownloadEvent {

    public int code = -1;

    public String message;

    public String[] tags;

    public DownloadEvent(int code) {
        this.code = code;
    }

    public DownloadEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
