package lucy.downloader.utils;

import java.math.BigDecimal;

public final class Utils {
    private Utils() {
    }

    /** The decimal number in a price text such as "4.99" (surrounding blanks ignored). */
    public static BigDecimal string2BigDecimal(String text) {
        // Throws NumberFormatException for non-numeric text such as "$4.99", and
        // NullPointerException for null.
        return new BigDecimal(text.trim());
    }
}
