/*
 * Checked exception that carries a download status code with its message or cause; the part task
 * turns it into its final status through getStatusCode.
 */
package lucy.downloader.download;

class StopRequestException extends Exception {
    private final int statusCode;

    public StopRequestException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public StopRequestException(int statusCode, String message, Throwable throwable) {
        super(message, throwable);
        this.statusCode = statusCode;
    }

    public StopRequestException(int statusCode, Throwable throwable) {
        super(throwable);
        this.statusCode = statusCode;
    }

    /**
     * Never returns normally. Codes 400 to 599 are kept, 300 to 399 become 493 and anything else
     * becomes 494; for example, 302 gives 493 and 100 gives 494.
     */
    public static StopRequestException throwForResponse(int code, String reason) throws StopRequestException {
        StopRequestException stopErr;
        String errStr = "Unhandled HTTP response: " + code + " " + reason;
        if (code >= 400 && code < 600) {
            stopErr = new StopRequestException(code, errStr);
        } else if (code >= 300 && code < 400) {
            stopErr = new StopRequestException(493, errStr);
        } else {
            stopErr = new StopRequestException(494, errStr);
        }
        throw stopErr;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
