package lucy.downloader.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class CountryUtils {
    private CountryUtils() {
    }

    /** The mobile country code of the device's SIM/network configuration (0 when unknown). */
    public static int getMcc(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // A value of 0 means the configuration has no country code.
        return config.mcc;
    }
}
