/*
 * Builds the home-page code from real parts with trampoline schedulers, so every load runs
 * synchronously on the test thread. It then loads pages into a Robolectric WebView and reads the
 * generated HTML back from the app's files directory. ActionController chooses between a plain URL
 * and the start page that ViewPresenter renders from an asset template. BookmarkPresenter writes,
 * through ExportSource, a root bookmark page and one page per folder, with favicons cached as
 * files. The header map handed to initialize must reach the WebView load unchanged.
 */
package lucy.downloader.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.webkit.WebView;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import lucy.downloader.data.file.BookmarkRepository;
import lucy.downloader.export.pipeline.ExportSource;
import lucy.downloader.favicon.FaviconLoader;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.search.SearchEngineFactory;
import lucy.downloader.view.ActionController;
import lucy.downloader.view.BookmarkPresenter;
import lucy.downloader.view.ViewPresenter;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The built home pages: the start page and the bookmark pages, loaded through their presenters. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("pages-test", 0);
    /**
     * AppSettings reads this test's own preferences file, so writing homepage there changes what
     * ActionController loads.
     */
    private final AppSettings settings = new AppSettings(prefs, null);
    /**
     * The single header with an empty value is what the shadow must report as the last additional
     * headers after the start page loads.
     */
    private final Map<String, String> headers = Collections.singletonMap("X-Requested-With", "");

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole asset as
     * one string.
     */
    private String asset(String path) {
        try (InputStream in = app.getAssets().open(path)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String read(String fileUrl) throws IOException {
        return new String(Files.readAllBytes(new File(fileUrl.substring("file://".length())).toPath()), StandardCharsets.UTF_8);
    }

    private ViewPresenter startPage() {
        SearchEngineFactory engines = new SearchEngineFactory(settings, new OkHttpClient(),
                new lucy.downloader.search.request.HttpApi() { }, app, (tag, msg) -> { });
        // The start page template is supplied lazily from the packaged asset rather than a fixed
        // string.
        return new ViewPresenter(new PageDownloader(app, engines, () -> asset("page/start.html")),
                Schedulers.trampoline(), Schedulers.trampoline());
    }

    private BookmarkPresenter bookmarkPage(BookmarkRepository store) {
        ExportSource source = new ExportSource(app, store, new FaviconLoader(app, (tag, msg) -> { }),
                Schedulers.trampoline(), Schedulers.trampoline(), () -> asset("page/bookmarks.html"));
        return new BookmarkPresenter(source, Schedulers.trampoline(), Schedulers.trampoline());
    }

    @Test
    public void homeSettingPicksStartPageOrUrl() throws IOException {
        WebView webView = new WebView(app);
        ActionController home = new ActionController(settings, startPage(), bookmarkPage(new BookmarkRepository(app)));

        // With no homepage preference the WebView gets a fixed web URL. After about:home is set,
        // the same initialize writes homepage.html to the files directory and loads it by file URL
        // with the headers, and the file carries the expected title text.
        home.initialize(webView, headers);
        assertEquals("https://m.facebook.com/", shadowOf(webView).getLastLoadedUrl());

        // commit writes synchronously, so the next initialize already reads about:home.
        prefs.edit().putString("homepage", "about:home").commit();
        home.initialize(webView, headers);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file://" + new File(app.getFilesDir(), "homepage.html"), url);
        assertEquals(headers, shadowOf(webView).getLastAdditionalHttpHeaders());
        assertTrue(read(url).contains("Facebook Video Downloader"));
    }

    @Test
    public void bookmarkPagesListRootBookmarksFoldersAndFolderContents() throws IOException {
        BookmarkRepository store = new BookmarkRepository(app);
        // One bookmark has an empty folder and must appear on the root page. The other is in
        // folder Videos, which gets its own page.
        store.getWritableDatabase().execSQL("INSERT INTO bookmarks (url, title, folder) VALUES (?, ?, ?)",
                new Object[]{"https://m.facebook.com/", "Facebook", ""});
        store.getWritableDatabase().execSQL("INSERT INTO bookmarks (url, title, folder) VALUES (?, ?, ?)",
                new Object[]{"https://m.facebook.com/watch/", "Watch", "Videos"});
        WebView webView = new WebView(app);
        bookmarkPage(store).initialize(webView, headers);

        String rootUrl = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file://" + new File(app.getFilesDir(), "bookmarks.html"), rootUrl);
        String root = read(rootUrl);
        // The favicon for the root bookmark must be cached under its scheme and host, and the root
        // page's image must point at that cached file.
        File favicon = FaviconLoader.Companion.getCacheFile(app, new lucy.downloader.favicon.ValidUri("https", "m.facebook.com"));
        assertTrue(favicon.exists());
        assertTrue(root, root.contains("href=\"https://m.facebook.com/\"") && root.contains("src=\"file://" + favicon + "\""));
        // Each folder is written as bookmarks-<folder>.html and linked from the root page by its
        // file URL.
        File folderPage = new File(app.getFilesDir(), "bookmarks-Videos.html");
        assertTrue(root, root.contains("href=\"file://" + folderPage + "\"") && root.contains("Videos"));
        String folder = read("file://" + folderPage);
        assertTrue(folder, folder.contains("href=\"https://m.facebook.com/watch/\"") && folder.contains("Watch"));
        // The folder page lists only that folder's bookmarks, so the root bookmark's title must
        // not appear there.
        assertTrue(!folder.contains("Facebook</p>"));
    }
}
