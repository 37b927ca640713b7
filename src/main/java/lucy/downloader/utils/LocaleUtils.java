package lucy.downloader.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static List<Locale> asList(Locale[] locales) {
        // This is a resizable copy, unlike the fixed-size view from Arrays.asList.
        return new ArrayList<>(Arrays.asList(locales));
    }

    /** The language code of the current default locale, e.g. "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
