/*
 * Static helpers that format speed with a unit, remaining time from bytes and speed, sizes and
 * current/total progress, plus a reflective status bar collapse. Size text comes from Android's
 * Formatter and the app's string resources, so formatSize and formatProgress need the application
 * context.
 */
package lucy.downloader.download;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.format.Formatter;

import com.lucy.videodownloaderforfacebook.R;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import lucy.downloader.BrowserApp;
import lucy.downloader.utils.StringResources;

public class DownloadUtils {
    public static final Random random = new Random(SystemClock.uptimeMillis());

    private static final Pattern filenamePattern = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

    private static final Object lock = new Object();

    /**
     * Format speed to human readability.
     */
    public static String formatSpeed(long bps) {
        // Cut-offs are decimal but divisors binary: 1500 gives 1500/1024 = 1.46, shown as "1KB/s";
        // 2,000,000 gives "1.9MB/s". String.format uses the default locale, so the decimal mark
        // can differ.
        if (bps < 1000) { // 0K-0.97K
            return bps + "B/s";
        } else if (bps < 1024000) { // 1M - 999K
            return String.format("%.0fKB/s", bps / 1024.0);
        } else if (bps < 1048576000) { // 1G - 999M
            return String.format("%.1fMB/s", bps / 1048576.0);
        } else {
            return String.format("%.2fGB/s", bps / 1073741824.0);
        }
    }

    public static String formatEta(long eta, long bps) {
        // With no positive speed the speed text itself, such as "0B/s", is returned. Otherwise eta
        // is divided by bps into whole seconds: 7,200,000 at 1000 gives 7200 s, shown as 2 with
        // the hour unit; 90 s shows 1 with the minute unit.
        if (bps <= 0) {
            return formatSpeed(bps);
        }

        long sec = eta;
        if (sec > 0) {
            sec = eta / bps;
            if (sec >= 60) {
                if (sec < 3600) {
                    eta = sec / 60;
                    return String.format(StringResources.getString(R.string.dc), new Object[]{eta + StringResources.getString(R.string.de)});
                }
                return String.format(StringResources.getString(R.string.dc), new Object[]{(sec / 3600) + StringResources.getString(R.string.dd)});
            }
            return String.format(StringResources.getString(R.string.dc), new Object[]{sec + StringResources.getString(R.string.df)});
        }
        return String.format(StringResources.getString(R.string.dc), new Object[]{sec + StringResources.getString(R.string.df)});
    }

    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusBarManager = statusBarService.getClass();
            // Android 4.1 and earlier name the method collapse, later ones collapsePanels; any
            // failure, including a null service, is printed and ignored.
            String methodName = Build.VERSION.SDK_INT <= 16 ? "collapse" : "collapsePanels";
            Method collapseStatusBar = statusBarManager.getMethod(methodName, new Class[0]);
            collapseStatusBar.invoke(statusBarService, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatSize(long size) {
        Context context = BrowserApp.getApplication();
        // No application context yields an empty string; a negative size, such as -1 for unknown,
        // yields the ks string.
        if (context == null) {
            return "";
        }

        if (size >= 0) {
            return Formatter.formatFileSize(context, size);
        } else {
            return context.getString(R.string.ks);
        }
    }

    public static String formatProgress(long total, long current) {
        return String.format(Locale.getDefault(), "%s/%s", formatSize(current), formatSize(total));
    }

}
