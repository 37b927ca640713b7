package lucy.downloader.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lucy.downloader.BrowserApp;
import lucy.downloader.bookmarks.model.BookmarkItem;
import lucy.downloader.bookmarks.model.BookmarkStore;
import lucy.downloader.bootstrap.source.navigation.QuickAccessDatabase;
import lucy.downloader.bootstrap.task.Task;
import lucy.downloader.utils.BackgroundThreads;
import lucy.downloader.view.MessageBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App start-up runs the quick-access bootstrap: navigation.json fills the quick_access table and
 * is posted (2317); the file's version is merged (2318) and stored once the bus is idle -- on the
 * first start when it already is, else on the next start -- and only once.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAccessBootstrapTest {

    @Test
    public void startUpFillsQuickAccessTableFromAssetAndMergesItsVersionOnce() throws InterruptedException {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        Map<Integer, Object> posted = new ConcurrentHashMap<>();
        // Keeps only the latest object posted under each code. A concurrent map is used because
        // posts can come from the background bootstrap thread.
        MessageBus.getInstance().register(message -> {
            posted.put(message.what, message.obj);
            return false;
        });
        // BrowserApp.onCreate queued the bootstrap on background thread 2; a later post runs after it.
        CountDownLatch startedUp = new CountDownLatch(1);
        BackgroundThreads.post(2, startedUp::countDown);
        assertTrue(startedUp.await(60, TimeUnit.SECONDS));
        // Idling the main looper delivers whatever the bootstrap handed to the main thread, so
        // 2317 is in posted before it is read below.
        shadowOf(Looper.getMainLooper()).idle();

        QuickAccessDatabase table = new QuickAccessDatabase(app);
        assertRows(table.loadItems(false));
        assertEquals(3, ((BookmarkStore) posted.get(2317)).getBookmarks().size());

        // The next start's navigation task.
        Task next = table.createNavigationTask();
        next.execute();
        // accepts is run after execute. The idle below then delivers the 2318 merge checked next,
        // and the stored navigation version becomes 1.
        next.accepts("");
        shadowOf(Looper.getMainLooper()).idle();

        List<BookmarkItem> rows = table.loadItems(false);
        assertRows(rows);
        assertTrue(rows.get(0).preset && rows.get(1).preset);
        assertEquals(3, ((BookmarkStore) posted.get(2318)).getFolders().size());
        assertEquals(1, app.getPreferences().getNavigationVersion());
        // Clears 2318 and calls accepts a second time. No new 2318 may arrive and the table must
        // keep its 3 rows, which proves the merge runs only once.
        posted.remove(2318);
        next.accepts("");
        assertEquals(3, table.loadItems(false).size());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(posted.containsKey(2318));

        // The store cannot be read (null) while a navigation task loads: the user's items stay.
        BookmarkItem mine = new BookmarkItem();
        mine.title = "Mine";
        mine.url = "https://m.facebook.com/groups";
        table.replaceAll(List.of(mine));
        // Only loadItems(true) returns null here. loadItems(false) still reads the table, so the
        // task gets an unreadable store while the test can still check that "Mine" survives.
        new QuickAccessDatabase(app) {
            @Override
            public List<BookmarkItem> loadItems(boolean includeDeleted) {
                return includeDeleted ? null : super.loadItems(false);
            }
        }.createNavigationTask().execute();
        assertEquals("Mine", table.loadItems(false).get(0).title);
    }

    /**
     * The rows must be exactly the three asset rows, in this order, and each must have an icon.
     * The row title is the failure message of the icon check.
     */
    private static void assertRows(List<BookmarkItem> rows) {
        List<String> titles = new ArrayList<>();
        for (BookmarkItem row : rows) {
            titles.add(row.title);
            assertNotNull(row.title, row.icon);
        }
        assertEquals(List.of("Facebook", "Watch", "Add"), titles);
        assertEquals("https://m.facebook.com", rows.get(0).url);
        assertEquals("add", rows.get(2).serialNumber);
    }
}
