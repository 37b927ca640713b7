package lucy.downloader.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lucy.downloader.BrowserApp;
import lucy.downloader.bookmarks.model.BookmarkItem;
import lucy.downloader.bookmarks.model.BookmarkStore;
import lucy.downloader.bootstrap.source.navigation.QuickAccessDatabase;
import lucy.downloader.view.MessageBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** App start-up runs the quick-access bootstrap: navigation.json fills the quick_access table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApp.class)
public class QuickAccessBootstrapTest {

    @Test
    public void startUpFillsQuickAccessTableFromAssetAndPostsIt() throws InterruptedException {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        Map<Integer, Object> posted = new ConcurrentHashMap<>();
        MessageBus.getInstance().register(message -> {
            posted.put(message.what, message.obj);
            return false;
        });
        // The bootstrap runs on its own thread; its posts reach the bus through the main looper.
        for (int i = 0; i < 200 && !posted.containsKey(2318); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<BookmarkItem> rows = new QuickAccessDatabase(app).loadItems(false);
        List<String> titles = new ArrayList<>();
        for (BookmarkItem row : rows) {
            titles.add(row.title);
            assertNotNull(row.title, row.icon);
            assertTrue(row.title, row.selected);
        }
        assertEquals(List.of("Facebook", "Watch", "Add"), titles);
        assertEquals("https://m.facebook.com", rows.get(0).url);
        assertEquals(3, ((BookmarkStore) posted.get(2317)).getBookmarks().size());
        assertEquals(3, ((BookmarkStore) posted.get(2318)).getFolders().size());
        assertEquals(1, app.getPreferences().getNavigationVersion());
    }
}
