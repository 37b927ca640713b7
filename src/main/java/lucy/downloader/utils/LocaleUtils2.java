/*
 * Keeps one process-wide instance over a private "language" preferences file, which holds the
 * chosen language index. The locale helpers read the system locale, then either return a new
 * context set to that locale or rewrite a context's own resources; both also change the JVM
 * default locale. The remaining static helpers are independent of the stored index: they read the
 * manifest channel and the version code, convert dp to pixels, and show toasts.
 */
package lucy.downloader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Locale;

/**
 * The stored language choice (an index into DownloadConstants.supportedLocales, 0 = system) and
 * the app-wide helpers around locale, version, channel, sizes and toasts.
 */
public final class LocaleUtils2 {
    private static final String PREFS = "language";
    private static final String KEY_INDEX = "language_index";
    /**
     * Created lazily under the class lock by getInstance and never replaced afterwards.
     */
    private static LocaleUtils2 instance;

    private final SharedPreferences prefs;

    private LocaleUtils2(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized LocaleUtils2 getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the singleton does not keep an activity
            // alive; the passed context is the fallback when it is null.
            Context app = context.getApplicationContext();
            instance = new LocaleUtils2(app != null ? app : context);
        }
        return instance;
    }

    /**
     * Alias of getInstance.
     */
    public static LocaleUtils2 getSettings(Context context) {
        return getInstance(context);
    }

    public int getLanguageIndex() {
        return prefs.getInt(KEY_INDEX, 0);
    }

    public int getLocaleIndex() {
        return getLanguageIndex();
    }

    public void setLocaleIndex(int index) {
        prefs.edit().putInt(KEY_INDEX, index).apply();
    }

    public static Locale getSystemLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // From API 24 the first entry of the locale list is used; older versions use the single
        // config.locale.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }

    /** A context whose resources use the locale; a null locale leaves the context as it is. */
    public static Context wrapContext(Context context, Locale locale) {
        if (locale == null) {
            return context;
        }
        // Locale.setDefault changes the default for the whole process, which also affects
        // formatting outside this context.
        Locale.setDefault(locale);
        // The configuration is copied, so the context's own configuration is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // Only the returned context uses the locale; the one passed in stays as it was.
        return context.createConfigurationContext(config);
    }

    public static Context applyLocale(Context context, Locale locale) {
        return wrapContext(context, locale);
    }

    /** Applies the locale to the context's own resources. */
    @SuppressWarnings("deprecation")
    public static void updateConfiguration(Context context, Locale locale) {
        if (locale == null) {
            return;
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Unlike wrapContext, this changes the given resources in place, so everything that uses
        // them sees the new locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** The distribution channel named by the manifest meta-data "CHANNEL", or "" without one. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Meta-data of any type is turned into a string; for example, an integer 5 becomes
            // "5".
            Object channel = meta != null ? meta.get("CHANNEL") : null;
            return channel != null ? String.valueOf(channel) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // Returns the int versionCode; 0 when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int dpToPx(float dp) {
        // Uses the system display density rather than a context's; for example, 2 dp at density
        // 2.75 is 5.5, which rounds to 6.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A long toast, whereas the showToast overloads use a short one.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Alias of showToast for a string resource.
     */
    public static void show(Context context, int resId) {
        showToast(context, resId);
    }
}
