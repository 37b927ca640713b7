/*
 * Supplies the application-wide objects that the dependency factories ask for. Most methods return
 * a new object or a system service on each call. The single-thread scheduler and the HTTP cache
 * live in fields, so every caller gets the same one. Template providers read their asset only when
 * their method is called.
 */
package lucy.downloader.di;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import lucy.downloader.BrowserApp;
import lucy.downloader.config.BuildInfo;
import lucy.downloader.config.BuildType;
import lucy.downloader.export.StringProvider;
import lucy.downloader.export.pipeline.BookmarkPageTemplate;
import lucy.downloader.log.AndroidLogger;
import lucy.downloader.log.Logger;
import lucy.downloader.page.PageSource;
import lucy.downloader.search.request.HttpApi;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * What the object graph is built from: the application, its system services, preferences,
 * schedulers, HTTP client, logger and the page templates in assets/page.
 */
public final class AppModule {
    /**
     * Private preferences file returned by sharedPreferences, kept apart from the default
     * preferences file.
     */
    private static final String SETTINGS_PREFS = "settings";
    /**
     * 1024 * 1024 bytes, so the HTTP cache may grow to 1 MiB before OkHttp evicts entries.
     */
    private static final long HTTP_CACHE_BYTES = 1024L * 1024L;

    private final BrowserApp app;
    private final BuildInfo buildInfo;
    /**
     * One executor thread backs this scheduler, so work on it runs one task at a time in the order
     * it was submitted. It lives as long as the module.
     */
    private final Scheduler singleScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Filled on the first httpCache call.
     */
    private Cache cache;

    public AppModule(BrowserApp app, BuildInfo buildInfo) {
        this.app = app;
        this.buildInfo = buildInfo;
    }

    public Application application() {
        return app;
    }

    public Context context() {
        return app.getApplicationContext();
    }

    public SharedPreferences sharedPreferences() {
        return app.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    public SharedPreferences defaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    public ClipboardManager clipboardManager() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public ConnectivityManager connectivityManager() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public DownloadManager downloadManager() {
        return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler computationScheduler() {
        return Schedulers.computation();
    }

    public Scheduler singleScheduler() {
        return singleScheduler;
    }

    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    /** The HTTP response cache in the app's cache directory (one per directory). */
    public synchronized Cache httpCache() {
        // The null check runs under the method's lock, so the first caller builds the cache and
        // all later callers reuse it.
        if (cache == null) {
            cache = new Cache(new File(app.getCacheDir(), "http"), HTTP_CACHE_BYTES);
        }
        return cache;
    }

    public HttpApi httpApi(Cache cache) {
        return new HttpClientHolder(cache);
    }

    public OkHttpClient okHttpClient() {
        // Builds a new client on each call, each wired to the module's single cache.
        return new OkHttpClient.Builder().cache(httpCache()).build();
    }

    public Logger logger() {
        // The logger receives true only when buildInfo equals a BuildInfo of type DEBUG.
        return new AndroidLogger(buildInfo.equals(new BuildInfo(BuildType.DEBUG)));
    }

    /** The template of the list pages (history, downloads). */
    public StringProvider stringProvider() {
        // The asset is read on every call to the provider rather than once here, so a missing file
        // fails only at that point.
        return () -> readAsset("page/list.html");
    }

    /** The template of the start page. */
    public PageSource pageSource() {
        return () -> readAsset("page/start.html");
    }

    /** The template of the bookmark page. */
    public BookmarkPageTemplate storeDatabase() {
        return () -> readAsset("page/bookmarks.html");
    }

    private String readAsset(String path) {
        // Reads in chunks of up to 8192 bytes until read returns -1; a 20000-byte file can arrive
        // as 8192, 8192 and 3616 bytes.
        try (InputStream in = app.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens only after the whole file is read, so a multibyte UTF-8 character
            // split across chunks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception naming the path, so the
            // template lambdas need not declare IOException.
            throw new IllegalStateException("missing asset " + path, e);
        }
    }
}
