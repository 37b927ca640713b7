/*
 * Holds shared download settings: a global enabled flag, the downloads directory as a path
 * fragment, a list of locales and a default user-agent string. The static initializer builds the
 * user agent once, when the class loads, from the device's Build fields.
 */
package lucy.downloader.download;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import java.util.Arrays;

public class DownloadConstants {
    public static boolean enabled;

    public static final String downloadDirectory = "/" + Environment.DIRECTORY_DOWNLOADS;

    public static final String userAgent;

    /**
     * Arrays.asList gives a fixed-size list, so get and set work but add or remove throw
     * UnsupportedOperationException.
     */
    public static List<Locale> supportedLocales = Arrays.asList(new Locale[]{null, new Locale("de"), new Locale("es"), new Locale("en"), new Locale("fil"), new Locale("fr"), new Locale("in"), new Locale("it"), new Locale("ms"), new Locale("pt"), new Locale("ru"), new Locale("tr"), new Locale("ar"), new Locale("fa"), new Locale("hi"), new Locale("te"), new Locale("th"), new Locale("ko"), Locale.TAIWAN, Locale.SIMPLIFIED_CHINESE, new Locale("ja")});

    static {
        boolean isReleaseVersion;
        String releaseVersion = Build.VERSION.RELEASE;
        boolean hasReleaseVersion = !TextUtils.isEmpty(releaseVersion);

        String modelName = Build.MODEL;
        String id = Build.ID;
        boolean hasId = !TextUtils.isEmpty(id);

        // The model name is shown only on a release build (codename "REL") and only when the model
        // is non-empty.
        if ("REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(modelName)) {
            isReleaseVersion = true;
        } else {
            isReleaseVersion = false;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("AndroidDownloadManager");
        if (hasReleaseVersion) {
            builder.append("/");
            builder.append(releaseVersion);
        }
        builder.append(" (Linux; U; Android");
        if (hasReleaseVersion) {
            builder.append(" ");
            builder.append(releaseVersion);
        }
        // For release V, model M and build id B the result is "AndroidDownloadManager/V (Linux; U;
        // Android V; M Build/B)". With no model and no id, the part after the semicolon is
        // dropped.
        if (isReleaseVersion || hasId) {
            builder.append(";");
            if (isReleaseVersion) {
                builder.append(" ");
                builder.append(modelName);
            }
            if (hasId) {
                builder.append(" Build/");
                builder.append(id);
            }
        }
        builder.append(")");
        userAgent = builder.toString();
    }
}
