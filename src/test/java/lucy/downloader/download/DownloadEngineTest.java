/*
 * Runs the download engine end to end under Robolectric against an in-process HttpServer. Each
 * test queues a PendingDownload, polls the engine's rows and loadInfo status through await, and
 * compares the bytes written to a Download folder under the app's external files. serve records
 * each Range header and counts the bytes sent, so tests can count ranged pieces and see where a
 * resumed download restarts; slowDelay throttles it so a download can be caught mid-transfer. The
 * engine's singletons are process-wide, so tearDown waits for worker threads to end and then
 * clears them by reflection.
 */
package lucy.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import lucy.downloader.BrowserApp;
import lucy.downloader.download.engine.DownloadEngine;
import lucy.downloader.utils.BackgroundThreads;

/**
 * Downloads queued through PendingDownload against a server on 127.0.0.1: whole, in ranged pieces,
 * stopped and resumed, redirected, failing, HLS; the file lands in the download folder with
 * exactly the served bytes, and the store, the manager and the notifier report it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApp.class)
public class DownloadEngineTest {
    /**
     * Fixed seeds make the content repeatable. Different seeds give SEG0 and SEG1 different bytes,
     * so segments joined in the wrong order fail the comparison.
     */
    private static final byte[] VIDEO = bytes(700000, 1);
    private static final byte[] SEG0 = bytes(3000, 2);
    private static final byte[] SEG1 = bytes(5000, 3);

    private HttpServer server;
    private String base;
    private File folder;
    /**
     * Server handler threads write these while the test thread reads them, hence the concurrent
     * list, the atomic counter and the volatile delay.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final AtomicLong served = new AtomicLong();
    private volatile int slowDelay;

    private static byte[] bytes(int size, int seed) {
        byte[] b = new byte[size];
        new Random(seed).nextBytes(b);
        return b;
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // video.mp4 honours Range requests, while plain.mp4 always answers 200 with the whole
        // file.
        server.createContext("/video.mp4", ex -> serve(ex, VIDEO, true));
        server.createContext("/plain.mp4", ex -> serve(ex, VIDEO, false));
        // A 302 with a relative Location sends the client to /plain.mp4 on the same server.
        server.createContext("/moved", ex -> {
            ex.getResponseHeaders().add("Location", "/plain.mp4");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.createContext("/missing.mp4", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        // The playlist names two relative segments, seg0.ts then seg1.ts, each found under /hls/.
        server.createContext("/hls/index.m3u8", ex -> send(ex, 200, "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\nseg0.ts\n#EXTINF:2,\nseg1.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl"));
        server.createContext("/hls/seg0.ts", ex -> send(ex, 200, SEG0, "video/mp2t"));
        server.createContext("/hls/seg1.ts", ex -> send(ex, 200, SEG1, "video/mp2t"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        folder = new File(app.getExternalFilesDir(null), "Download");
        // The download location preference points at this folder, which is where the tests look
        // for finished files.
        BrowserApp.getApplication().getPreferences().setDownloadLocation(folder.getPath());
    }

    /**
     * The manager, store, executor and background threads are process-wide and outlive a test
     * method: let the workers end, stop the threads, and let the next application build new ones.
     */
    @After
    public void tearDown() throws Exception {
        Clock clock = (Clock) field(Clock.class, "instance").get(null);
        try {
            if (clock != null) {
                // Waits for Clock's thread count to reach zero. reset runs in finally, so the
                // statics are cleared even when this wait times out.
                await("workers to end", () -> clock.getThreadCount() == 0);
            }
        } finally {
            reset();
        }
    }

    private void reset() throws Exception {
        // Each background looper is stopped with quitSafely and its thread joined for up to 10 s,
        // then its slot is cleared. After that the Clock, DownloadMonitor and DownloadEngine
        // instances are set to null, so the next application builds new ones.
        android.os.Handler[] handlers = (android.os.Handler[]) field(BackgroundThreads.class, "handlers").get(null);
        for (int i = 0; i < handlers.length; i++) {
            if (handlers[i] != null) {
                handlers[i].getLooper().quitSafely();
                handlers[i].getLooper().getThread().join(10000);
                handlers[i] = null;
            }
        }
        for (Class<?> type : new Class<?>[]{Clock.class, DownloadMonitor.class, DownloadEngine.class}) {
            field(type, "instance").set(null, null);
        }
        server.stop(0);
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void serve(HttpExchange ex, byte[] data, boolean ranged) throws java.io.IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "" : range);
        int from = 0;
        int to = data.length - 1;
        // With ranging off, or with no Range header, the whole body goes out with 200.
        boolean partial = ranged && range != null && range.startsWith("bytes=");
        if (partial) {
            // Worked example: bytes=233334-466667 splits into 233334 and 466667 and is sent as
            // Content-Range bytes 233334-466667/700000 with 233334 bytes. For bytes=500-, the -1
            // limit keeps the empty end part, so to stays at the last byte.
            String[] parts = range.substring(6).split("-", -1);
            from = Integer.parseInt(parts[0]);
            if (!parts[1].isEmpty()) {
                to = Integer.parseInt(parts[1]);
            }
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().add("Content-Type", "video/mp4");
        ex.sendResponseHeaders(partial ? 206 : 200, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            // Data goes out in 4096-byte chunks with the last one cut short: 700000 bytes make 170
            // full chunks and one of 3680. served grows by each chunk, and slowDelay pauses after
            // each one.
            for (int i = from; i <= to; i += 4096) {
                out.write(data, i, Math.min(4096, to + 1 - i));
                served.addAndGet(Math.min(4096, to + 1 - i));
                if (slowDelay > 0) {
                    Thread.sleep(slowDelay);
                }
            }
        } catch (InterruptedException | java.io.IOException ignored) {
        }
        ex.close();
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws java.io.IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    private static void await(String what, BooleanSupplier done) throws Exception {
        // Gives each condition 30 s, idling the main looper every 20 ms so main-thread callbacks
        // from the engine can run between checks.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Linear search by URL, returning null until the engine has a row for it.
     */
    private static DownloadItem row(String url) {
        for (DownloadItem item : DownloadEngine.getInstance().queryAll()) {
            if (url.equals(item.url)) {
                return item;
            }
        }
        return null;
    }

    private static int status(long id) {
        // A DownloadInfo built with null collaborators only serves as the holder that loadInfo
        // fills. Its status is on a different scale from DownloadItem.status: it reads 200 where
        // the row reads 8 once the file is done.
        DownloadInfo info = new DownloadInfo(RuntimeEnvironment.getApplication(), null, null, null, null, null);
        DownloadEngine.getInstance().loadInfo(id, info);
        return info.status;
    }

    private DownloadItem queue(String url, String name) throws Exception {
        // startAsync(0) hands the request on, and its row appears later, so queue waits for the
        // row before returning.
        new PendingDownload(RuntimeEnvironment.getApplication(), new Request(Uri.parse(url), name), url,
                "video/mp4", null, 0, null, false, name).startAsync(0);
        await("row for " + url, () -> row(url) != null);
        return row(url);
    }

    private void awaitStatus(DownloadItem item, int expected) throws Exception {
        await("status " + expected, () -> status(item.id) == expected);
    }

    @Test
    public void wholeFileLandsInTheFolderAndIsReportedDone() throws Exception {
        String url = base + "/plain.mp4";
        DownloadItem item = queue(url, "clip.mp4");
        awaitStatus(item, 200);
        File file = new File(folder, "clip.mp4");
        assertEquals(file.getPath(), row(url).filePath);
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
        // No .downloadpart file may remain beside the finished file.
        assertFalse(new File(file.getPath() + ".downloadpart").exists());
        assertEquals(8, row(url).status);
        assertEquals(VIDEO.length, row(url).bytesDownloaded);
        java.lang.reflect.Field field = lucy.downloader.download.notification.DownloadNotifier.class.getDeclaredField("nm");
        field.setAccessible(true);
        NotificationManager nm = (NotificationManager) field.get(null);
        // The notice is looked up under id item.id + 4096 (4101 for row 5, for example) and must
        // carry FLAG_AUTO_CANCEL.
        await("completion notice", () -> shadowOf(nm).getNotification((int) item.id + 4096) != null
                && (shadowOf(nm).getNotification((int) item.id + 4096).flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The thread that takes finished files, once waiting, ends when interrupted.
        await("queue waiting", () -> DownloadMonitor.getInstance().dispatcher.mediaQueue != null
                && DownloadMonitor.getInstance().dispatcher.mediaQueue.getState() == Thread.State.WAITING);
        Thread queue = DownloadMonitor.getInstance().dispatcher.mediaQueue;
        queue.interrupt();
        queue.join(5000);
        assertFalse(queue.isAlive());
    }

    @Test
    public void rangedDownloadRunsInSegments() throws Exception {
        // Wi-Fi only gives a download three connections; a ranged file over 512000 bytes is split.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putBoolean("wifi_only", true).commit();
        slowDelay = 10;
        String url = base + "/video.mp4";
        DownloadItem item = queue(url, "ranged.mp4");
        awaitStatus(item, 200);
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(folder, "ranged.mp4").toPath()));
        assertEquals("three pieces: " + ranges, 3, new java.util.HashSet<>(ranges).size());
        // 700000 / 3 is about 233333.3, and the middle piece is expected to run from byte 233334
        // to byte 466667.
        assertTrue("a piece from the middle: " + ranges, ranges.contains("bytes=233334-466667"));
    }

    @Test
    public void pausedDownloadResumesFromItsBytes() throws Exception {
        slowDelay = 30;
        String url = base + "/video.mp4";
        DownloadItem item = queue(url, "paused.mp4");
        // At 30 ms per 4096-byte chunk the transfer takes about 5 s, which leaves time to stop
        // after 100000 bytes.
        await("some bytes", () -> served.get() > 100000);
        // The list's status button: stop while running, start again when stopped.
        DownloadMonitor.getInstance().dispatcher.scheduleStop(item.id);
        awaitStatus(item, 194);
        // The stopped worker writes its status before its thread ends; start is pressed after.
        await("stopped worker to end", () -> !DownloadMonitor.getInstance().dispatcher.downloads.get(item.id).isRunning());
        // Before resuming, only the .downloadpart file exists, and the final file is absent or
        // empty.
        assertTrue(new File(folder, "paused.mp4.downloadpart").exists());
        assertFalse(new File(folder, "paused.mp4").length() > 0);
        // Clearing ranges and noting served leaves only the resumed requests to check, and the
        // first of them must not start again at byte 0.
        ranges.clear();
        long stopped = served.get();
        DownloadMonitor.getInstance().startDownload(item.id);
        await("resumed", () -> served.get() > stopped + 50000);
        // The entry the list reads to offer its pause button says running.
        await("listed as running again", () -> DownloadMonitor.getInstance().getDownload(item.id).isRunning());
        // With the delay removed, the rest of the file arrives quickly.
        slowDelay = 0;
        awaitStatus(item, 200);
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(folder, "paused.mp4").toPath()));
        assertFalse(ranges.isEmpty());
        assertFalse("resumed from its bytes: " + ranges, ranges.get(0).startsWith("bytes=0-"));
    }

    @Test
    public void redirectIsFollowedAndErrorsEndTheDownload() throws Exception {
        DownloadItem moved = queue(base + "/moved", "moved.mp4");
        awaitStatus(moved, 200);
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(folder, "moved.mp4").toPath()));

        DownloadItem missing = queue(base + "/missing.mp4", "missing.mp4");
        // status(id) reports the HTTP 404 itself, while the row reports 16 with reason 1003.
        awaitStatus(missing, 404);
        assertEquals(16, row(base + "/missing.mp4").status);
        assertEquals(1003, row(base + "/missing.mp4").reason);

        // A URL with the htp scheme cannot be fetched and ends with status 400.
        DownloadItem bad = queue("htp://127.0.0.1/x.mp4", "bad.mp4");
        awaitStatus(bad, 400);
    }

    @Test
    public void hlsPlaylistOfTwoSegmentsIsJoined() throws Exception {
        DownloadItem item = queue(base + "/hls/index.m3u8", "stream.ts");
        awaitStatus(item, 200);
        // SEG0 then SEG1, 3000 + 5000 = 8000 bytes, in playlist order.
        byte[] joined = new byte[SEG0.length + SEG1.length];
        System.arraycopy(SEG0, 0, joined, 0, SEG0.length);
        System.arraycopy(SEG1, 0, joined, SEG0.length, SEG1.length);
        assertArrayEquals(joined, Files.readAllBytes(new File(folder, "stream.ts").toPath()));
        // Each segment's file is closed when its part ends.
        String parts = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hls").getPath();
        // Each entry in /proc/self/fd links to an open file, and none may point under the cache's
        // hls folder. A descriptor that closes between listing and reading throws, and is skipped.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                assertFalse(Files.readSymbolicLink(fd.toPath()).toString().startsWith(parts));
            } catch (java.io.IOException closed) {
            }
        }
    }

    @Test
    public void startRestoresTheStore() throws Exception {
        // Sets up three stored rows: kept.mp4 exists with status 200, gone.mp4 has status 200 but
        // no file, and running.mp4 exists empty with status 192.
        folder.mkdirs();
        File kept = new File(folder, "kept.mp4");
        Files.write(kept.toPath(), SEG0);
        DownloadEngine engine = DownloadEngine.getInstance();
        long done = insert(engine, "http://127.0.0.1/kept.mp4", kept.getPath(), 200);
        long gone = insert(engine, "http://127.0.0.1/gone.mp4", new File(folder, "gone.mp4").getPath(), 200);
        File running = new File(folder, "running.mp4");
        Files.write(running.toPath(), new byte[0]);
        long stopped = insert(engine, "http://127.0.0.1/running.mp4", running.getPath(), 192);

        // The application's start joined the manager to the store; the next start does it again.
        assertEquals(RuntimeEnvironment.getApplication(), DownloadMonitor.getInstance().context);
        field(DownloadMonitor.class, "instance").set(null, null);
        // Dropping the instance and calling init again replays the start-up restore over these
        // rows.
        DownloadMonitor.getInstance().init(RuntimeEnvironment.getApplication());
        // The restore must keep the finished row with its file, delete the row whose file is
        // missing, and move the status 192 row to 194.
        await("restored", () -> DownloadMonitor.getInstance().getDownload(done) != null && row("http://127.0.0.1/gone.mp4") == null);
        assertTrue(DownloadMonitor.getInstance().isFinished(done));
        assertNull(DownloadMonitor.getInstance().getDownload(gone));
        await("running row paused", () -> status(stopped) == 194);
    }

    private static long insert(DownloadEngine engine, String uri, String file, int status) throws Exception {
        ContentValues values = new ContentValues();
        values.put("uri", uri);
        values.put("file", file);
        values.put("status", status);
        // The one-slot array lets the callback store the new id, and -1 marks it as unset until
        // await sees it change.
        long[] id = {-1};
        engine.insert(values, newId -> id[0] = newId);
        await("insert", () -> id[0] != -1);
        return id[0];
    }
}
