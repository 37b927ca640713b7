/*
 * Checks how SearchEngineFactory turns the stored search_choice integer, and for one choice the
 * stored search_url string, into the query URL prefix of the engine it builds. The test appends
 * the raw query text to that prefix.
 */
package lucy.downloader.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import lucy.downloader.preferences.AppSettings;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchEngineFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("search-test", 0);
    /**
     * The HttpApi and the logging lambda are empty, because only the engine's URL prefix is read.
     */
    private final SearchEngineFactory factory = new SearchEngineFactory(new AppSettings(prefs, null), new OkHttpClient(),
            new lucy.downloader.search.request.HttpApi() { }, app, (tag, msg) -> { });

    /**
     * createEngine is called again on every lookup, so each one reads the preferences as they
     * stand at that moment.
     */
    private String searchUrl(String query) {
        return factory.createEngine().getQueryUrl() + query;
    }

    @Test
    public void searchUrlFollowsTheChosenEngine() {
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=cats", searchUrl("cats"));
        // commit writes synchronously, so the very next createEngine already sees choice 3.
        prefs.edit().putInt("search_choice", 3).commit();
        assertEquals("https://www.bing.com/search?q=cats", searchUrl("cats"));
        // Choice 0 uses the stored custom prefix exactly as written, and the query is appended
        // unencoded.
        prefs.edit().putInt("search_choice", 0).putString("search_url", "http://127.0.0.1:8080/find?term=").commit();
        assertEquals("http://127.0.0.1:8080/find?term=cats", searchUrl("cats"));
        // An unknown choice such as 12 falls back to the same prefix as the default.
        prefs.edit().putInt("search_choice", 12).commit();
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=cats", searchUrl("cats"));
    }
}
