/*
 * Two range checks on an HTTP code: 400 to 599 is an error, and 500 to 599 a server error.
 */
package lucy.downloader.download;

/**
 * HTTP status classes used by StatusCodes.
 */
public class HttpStatus {
    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }

    public static boolean isStatusServerError(int status) {
        return status >= 500 && status < 600;
    }
}
