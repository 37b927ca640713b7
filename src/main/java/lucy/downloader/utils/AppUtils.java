package lucy.downloader.utils;

import android.os.Build;
import android.os.Looper;

import lucy.downloader.BrowserApp;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isMainThread() {
        // False on a thread without a Looper, since myLooper returns null there.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Android 10 (API 29) or later, where shared storage is scoped. */
    public static boolean isModernApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The application has been created, so its object graph and settings can be used. */
    public static boolean isReady() {
        return BrowserApp.getInstance() != null && BrowserApp.getAppComponent() != null;
    }
}
