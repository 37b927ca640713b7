/*
 * Turns a numeric download status into a category, then into a reason code. getCategory asks
 * getStatusCategory for the category and passes the status to one mapper: category 2 to
 * getCodeKind, 4 to getNetworkErrorCode and 16 to getErrorCode, while categories -1, 1 and 8 give
 * 0. For example, 197 is category 4 and maps to 13, and 492 is category 16 and maps to 1001.
 */
package lucy.downloader.download;

/**
 * Maps download statuses to categories and reason codes.
 */
public class StatusCodes {
    public static int getCategory(int status) {
        int event = getStatusCategory(status);
        switch (event) {
            case 2: {
                return getCodeKind(status);
            }
            case 4: {
                return getNetworkErrorCode(status);
            }
            case 16: {
                return getErrorCode(status);
            }

            default:
                return 0;
        }
    }

    /**
     * @param type
     *            , download status.
     * @return -1 for 90, 8 for 200, 1, 2 or 4 for the known
     *         in-progress statuses, 16 for everything else
     */
    public static int getStatusCategory(int type) {
        switch (type) {
            case 90:
                return -1;
            case 200:
                return 8;
            case 188:
            case 194:
            case 195:
            case 196:
            case 197:
                return 4;
            case 189:
            case 190:
                return 1;
            case 191:
            case 192:
            case 193:
                return 2;
            default:
                // Every unlisted status lands here, including 0 and negatives; the assert is
                // checked only when assertions are enabled.
                assert HttpStatus.isStatusError(type);
                return 16;
        }
    }

    public static int getCodeKind(int statueCode) {
        switch (statueCode) {
            case 191: {
                return 1;
            }
            case 193: {
            	return 3;
            }
            // 192 and any status other than 191 and 193 give 2.
            default: {
            	return 2;
            }
        }
    }

    public static int getNetworkErrorCode(int statueCode) {
        switch (statueCode) {
            case 195:
                return 11;
            case 196:
                return 12;
            case 197:
                return 13;
            default:
                // 188, 194 and any other status give 14.
                return 14;
        }
    }

    public static int getErrorCode(int statueCode) {
        switch (statueCode) {
            case 198: {
                return 1006;
            }

            case 199: {
                return 1007;
            }

            case 488: {
                return 1009;
            }

            case 489: {
                return 1008;
            }

            case 492: {
                return 1001;
            }

            case 493:
            case 494: {
                return 1002;
            }

            case 495: {
                return 1004;
            }

            case 497: {
                return 1005;
            }

            default:
                // Statuses HttpStatus treats as errors but not server errors give 1003; server
                // errors and anything else give 1000.
                if (HttpStatus.isStatusError(statueCode) && !HttpStatus.isStatusServerError(statueCode)) {
                    return 1003;
                }
                return 1000;
        }
    }
}
