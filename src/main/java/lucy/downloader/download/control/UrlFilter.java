/*
 * Keeps one process-wide set of urls backed by SharedPreferences. The set is loaded lazily from
 * the application context on first use and answered from memory after that. The whole set is
 * written back each time a new url is added. Every method synchronizes on the instance, so the
 * lazy load and the set stay consistent across threads.
 */
package lucy.downloader.download.control;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lucy.downloader.BrowserApp;

/**
 * The downloads the user allowed over mobile data, kept across runs.
 */
public class UrlFilter {
    private static UrlFilter instance;
    private final Set<String> urls = new LinkedHashSet<>();
    private SharedPreferences prefs;

    public static synchronized UrlFilter getInstance() {
        if (instance == null) {
            instance = new UrlFilter();
        }
        return instance;
    }

    /**
     * Loads at most once: once prefs is set, later calls do nothing. A null context leaves prefs
     * null, so a later call can still load.
     */
    private synchronized void load(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getApplicationContext().getSharedPreferences("url_filter", Context.MODE_PRIVATE);
            urls.addAll(prefs.getStringSet("urls", new LinkedHashSet<String>()));
        }
    }

    public synchronized List<String> getSelectedNames() {
        load(BrowserApp.getApplication());
        return new ArrayList<>(urls);
    }

    public synchronized boolean matches(String url) {
        load(BrowserApp.getApplication());
        return url != null && urls.contains(url);
    }

    public synchronized void addUrl(Context context, String url) {
        load(context);
        if (url != null && urls.add(url) && prefs != null) {
            prefs.edit().putStringSet("urls", new LinkedHashSet<>(urls)).apply();
        }
    }
}
