/*
 * Drives the downloads tab of FilesActivity under Robolectric. Each test seeds rows into
 * DownloadEngine's store and starts DownloadMonitor to load them. It then opens the activity on
 * tab 1 and inspects the DownloadingListFragment's adapter items and laid-out rows. Menu actions
 * are fired through DownloadMenuClickListener with fake menu items, and the dialogs they open are
 * reached through ShadowDialog. Two tests run a local HttpServer so that resuming and
 * re-downloading fetch real bytes. Store and download work runs off the main thread, so checks
 * poll with await while draining the main looper, and tearDown waits for BackgroundWork to go
 * quiet.
 */
package lucy.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import lucy.downloader.BackgroundWork;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.download.engine.DownloadEngine;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The downloads tab over downloads in the store: rows, their actions, and the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListTest {
    private Application app;
    private File folder;

    @Before
    public void setUp() throws Exception {
        // The manager and the store are process-wide; each test starts with its own.
        for (Class<?> type : new Class<?>[]{DownloadMonitor.class, DownloadEngine.class}) {
            // Nulls the static field named instance by reflection, so the following getInstance
            // builds a fresh singleton. This must run before init below, or init would act on the
            // previous test's engine and its rows.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        // Every stored row points at a file in this folder under the app's files directory. mkdirs
        // creates the folder before file() writes into it.
        folder = new File(app.getFilesDir(), "Download");
        folder.mkdirs();
        DownloadEngine.getInstance().init(app);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Waiting for background work here keeps a late store write or download from this test
        // from landing after the next test has reset the singletons.
        BackgroundWork.awaitQuiet();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, roughly ten seconds, and idles the main looper
     * before each check so that posted UI updates are applied. Throws AssertionError if the
     * condition never becomes true.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Writes size zero bytes so the row's file exists with the stated length; size 0 gives an
     * existing empty file.
     */
    private File file(String name, int size) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * insert reports the new row id through a callback. The latch waits up to five seconds for it,
     * and the one-element array carries the id out of the lambda. The title stored is the file
     * name of path.
     */
    private long store(String url, String path, int status, long current, long total) throws Exception {
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("title", new File(path).getName());
        values.put("file", path);
        values.put("mimetype", "video/mp4");
        values.put("status", status);
        values.put("current_bytes", current);
        values.put("total_bytes", total);
        long[] id = new long[1];
        CountDownLatch done = new CountDownLatch(1);
        DownloadEngine.getInstance().insert(values, result -> {
            id[0] = result;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return id[0];
    }

    /** Opens the downloads tab once the manager has loaded the store. */
    private DownloadingListFragment openList(int rows) throws Exception {
        // init loads the store asynchronously. Waiting for at least rows downloads before building
        // the activity means the fragment starts with them. The second await then holds until the
        // adapter shows exactly rows items, so a row that is left out is caught.
        DownloadMonitor.getInstance().init(app);
        await(() -> DownloadMonitor.getInstance().downloads.size() >= rows);
        Intent intent = new Intent(app, FilesActivity.class).putExtra(FilesActivity.tabIndexKey, 1);
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class, intent).setup().get();
        DownloadingListFragment list = activity.getDownloadingFragment();
        await(() -> list.adapter.getItemCount() == rows);
        return list;
    }

    private View row(DownloadingListFragment list, int position) {
        RecyclerView recycler = list.mFilesList;
        // Measuring and laying out the list at a fixed 1080×1920 binds its visible holders so
        // findViewHolderForAdapterPosition can return one. For a position with no bound holder it
        // returns null and itemView throws.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Finds an item by the file name of its path, so tests do not depend on the order in which the
     * adapter sorts items.
     */
    private DownloadItem item(DownloadingListFragment list, String name) {
        for (DownloadItem item : list.adapter.items) {
            if (name.equals(new File(item.filePath).getName())) {
                return item;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void rowsShowNamesSizesAndState() throws Exception {
        // Three rows are stored but openList(2) expects two: gone.mp4 is never created, so its row
        // must be left out of the list.
        File done = file("clip.mp4", 2048);
        File part = file("part.mp4", 512);
        store("http://127.0.0.1/clip.mp4", done.getPath(), 200, 2048, 2048);
        store("http://127.0.0.1/part.mp4", part.getPath(), 193, 512, 2048);
        store("http://127.0.0.1/gone.mp4", new File(folder, "gone.mp4").getPath(), 200, 10, 10);
        DownloadingListFragment list = openList(2);

        // The position comes from the adapter's own list, since either stored row may come first.
        View finished = row(list, list.adapter.items.indexOf(item(list, "clip.mp4")));
        assertEquals("clip.mp4", text(finished, R.id.ia));
        assertEquals(Formatter.formatFileSize(app, 2048), text(finished, R.id.mx));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.dn).getVisibility());
        assertEquals(View.GONE, finished.findViewById(R.id.dp).getVisibility());

        View running = row(list, list.adapter.items.indexOf(item(list, "part.mp4")));
        assertEquals(View.VISIBLE, running.findViewById(R.id.dp).getVisibility());
        // 512 of 2048 bytes gives the asserted progress of 25.
        assertEquals(25, ((android.widget.ProgressBar) running.findViewById(R.id.ja)).getProgress());
        assertEquals(DownloadUtils.formatProgress(2048, 512), text(running, R.id.ky));
        assertEquals(View.GONE, list.mEmptyLayout.getVisibility());
    }

    @Test
    public void renameChangesOnlyTheShownName() throws Exception {
        File done = file("clip.mp4", 2048);
        store("http://127.0.0.1/clip.mp4", done.getPath(), 200, 2048, 2048);
        DownloadingListFragment list = openList(1);
        DownloadItem item = item(list, "clip.mp4");

        // The dialog this menu item opens takes the new name in its EditText. After the positive
        // button and a looper idle, the row shows Holiday while the file on disk and item.filePath
        // stay as they were.
        new DownloadMenuClickListener(list.adapter, item).onMenuItemClick(new RoboMenuItem(R.id.jq));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.d8)).setText("Holiday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Holiday", text(row(list, 0), R.id.ia));
        assertTrue(done.exists());
        assertEquals(done.getPath(), item.filePath);
    }

    @Test
    public void deleteAfterConfirmationRemovesFileAndRow() throws Exception {
        File done = file("clip.mp4", 2048);
        File other = file("other.mp4", 100);
        store("http://127.0.0.1/clip.mp4", done.getPath(), 200, 2048, 2048);
        store("http://127.0.0.1/other.mp4", other.getPath(), 200, 100, 100);
        DownloadingListFragment list = openList(2);

        // The first pass presses the negative button, which must leave the file in place. Only the
        // second pass, confirmed with the positive button, deletes clip.mp4 and its row, and
        // other.mp4 must survive.
        new DownloadMenuClickListener(list.adapter, item(list, "clip.mp4")).onMenuItemClick(new RoboMenuItem(R.id.cy));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.exists());

        new DownloadMenuClickListener(list.adapter, item(list, "clip.mp4")).onMenuItemClick(new RoboMenuItem(R.id.cy));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal completes asynchronously, so the test polls until one row remains.
        await(() -> list.adapter.getItemCount() == 1);
        assertFalse(done.exists());
        assertTrue(other.exists());
        assertEquals("other.mp4", text(row(list, 0), R.id.ia));
    }

    @Test
    public void copyShareRepostPlayAndOpen() throws Exception {
        File done = file("clip.mp4", 2048);
        store("http://127.0.0.1/clip.mp4", done.getPath(), 200, 2048, 2048);
        DownloadingListFragment list = openList(1);
        DownloadItem item = item(list, "clip.mp4");
        FilesActivity activity = (FilesActivity) list.getActivity();

        // Each action gets a fresh listener. The assertions after this click expect the stored URL
        // on the clipboard and a toast with string fi.
        new DownloadMenuClickListener(list.adapter, item).onMenuItemClick(new RoboMenuItem(R.id.cq));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/clip.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.fi), ShadowToast.getTextOfLatestToast());

        new DownloadMenuClickListener(list.adapter, item).onMenuItemClick(new RoboMenuItem(R.id.kt));
        // getNextStartedActivity consumes the recorded intent, so each later check sees only the
        // activity started by its own action.
        assertNotNull(shadowOf(app).getNextStartedActivity());

        new DownloadMenuClickListener(list.adapter, item).onMenuItemClick(new RoboMenuItem(R.id.jw));
        Dialog repost = ShadowDialog.getLatestDialog();
        assertNotNull(repost.findViewById(R.id.fw));
        repost.dismiss();

        new DownloadMenuClickListener(list.adapter, item).onMenuItemClick(new RoboMenuItem(R.id.j8));
        assertNotNull(shadowOf(app).getNextStartedActivity());

        // In edit mode a tap selects; outside it opens the video and closes the screen.
        View row = row(list, 0);
        // The long click both switches the adapter into edit mode and activates the row. A plain
        // click while in edit mode then clears the activation again.
        row.performLongClick();
        assertTrue(list.adapter.editMode);
        assertTrue(row(list, 0).isActivated());
        row(list, 0).performClick();
        assertFalse(row(list, 0).isActivated());
        // After exitEditMode the same tap must start an activity and leave FilesActivity
        // finishing.
        list.exitEditMode();
        row(list, 0).performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void runningRowPausesFromItsButtonAndResumesToTheServedBytes() throws Exception {
        byte[] body = new byte[200000];
        new java.util.Random(7).nextBytes(body);
        // The handler streams the body in 4096-byte chunks with delay ms between them, which keeps
        // the first run going long enough to be stopped. Setting delay to 0 before the resume lets
        // that run finish within await's limit.
        AtomicInteger delay = new AtomicInteger(40);
        List<String> ranges = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // String.valueOf records a missing header as the text "null", so ranges gets one entry
            // per request either way.
            ranges.add(String.valueOf(range));
            // For a header such as bytes=81920- the regex keeps 81920. The reply is then 206 with
            // Content-Range bytes 81920-199999/200000 and a body of 118080 bytes. With no header
            // the reply is 200 with the full 200000 bytes from 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < body.length; i += 4096) {
                    out.write(body, i, Math.min(4096, body.length - i));
                    out.flush();
                    Thread.sleep(delay.get());
                }
            } catch (java.io.IOException | InterruptedException stopped) {
                // The paused download hung up.
            }
        });
        server.start();
        try {
            File part = file("part.mp4", 0);
            // Stored with status 194 and 0 of 200000 bytes over an empty file; the row's status
            // text must first read the paused string.
            store("http://127.0.0.1:" + server.getAddress().getPort() + "/part.mp4", part.getPath(), 194, 0, body.length);
            DownloadingListFragment list = openList(1);
            String paused = app.getString(R.string.files_status_paused);
            assertEquals(paused, text(row(list, 0), R.id.le));

            // The first press on the row's button must move the status text off both the paused
            // and the waiting strings. The second press must bring it back to paused, with the
            // item's status at 4.
            row(list, 0).findViewById(R.id.lg).performClick();
            String waiting = app.getString(R.string.files_status_waiting);
            await(() -> !paused.equals(text(row(list, 0), R.id.le)) && !waiting.equals(text(row(list, 0), R.id.le)));
            row(list, 0).findViewById(R.id.lg).performClick();
            await(() -> paused.equals(text(row(list, 0), R.id.le)));
            assertEquals(4, list.adapter.items.get(0).status);
            // The stopped worker shows its status before its thread ends; start is pressed after.
            long id = list.adapter.items.get(0).id;
            // dispatcher.downloads is keyed by the row id taken from the adapter item.
            await(() -> !DownloadMonitor.getInstance().dispatcher.downloads.get(id).isRunning());

            // Clearing ranges makes ranges.get(0) the first request of the resumed run.
            ranges.clear();
            delay.set(0);
            row(list, 0).findViewById(R.id.lg).performClick();
            await(() -> row(list, 0).findViewById(R.id.dn).getVisibility() == View.VISIBLE);
            assertArrayEquals(body, Files.readAllBytes(part.toPath()));
            // The resumed request must not start at byte 0, yet the finished file must still equal
            // the body byte for byte. Together these show it continued from the bytes already on
            // disk.
            assertFalse("resumed from its bytes: " + ranges, ranges.get(0).startsWith("bytes=0-"));
        } finally {
            // stop(0) shuts the server down without a grace period, and runs even when an
            // assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void deletedFileRowOffersToDownloadItAgain() throws Exception {
        byte[] body = new byte[4096];
        new java.util.Random(3).nextBytes(body);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            File done = file("clip.mp4", body.length);
            store("http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4", done.getPath(), 200, body.length, body.length);
            DownloadingListFragment list = openList(1);
            // The row was listed while the file existed. Deleting it afterwards makes a tap open a
            // dialog with string j3, and its positive button fetches the served body again into
            // the same path.
            assertTrue(done.delete());

            row(list, 0).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.j3), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls until the file reaches the served length before comparing its contents.
            await(() -> done.length() == body.length);
            assertArrayEquals(body, Files.readAllBytes(done.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void emptyStoreShowsTheEmptyState() throws Exception {
        // With an empty store openList(0) returns at once. The empty layout must then show string
        // gm in its first child, and the list must have no holder at position 0.
        DownloadingListFragment list = openList(0);
        assertEquals(View.VISIBLE, list.mEmptyLayout.getVisibility());
        assertEquals(app.getString(R.string.gm), ((TextView) list.mEmptyLayout.getChildAt(0)).getText().toString());
        assertNull(list.mFilesList.findViewHolderForAdapterPosition(0));
    }
}
