package lucy.downloader.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

/**
 * Downloads queued through PendingDownload against a server on 127.0.0.1: the file lands in the
 * download folder with exactly the served bytes, and the store and the notifier report it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApp.class)
public class DownloadEngineTest {
    private static final byte[] VIDEO = bytes(700000, 1);
    private static final byte[] SEG0 = bytes(3000, 2);
    private static final byte[] SEG1 = bytes(5000, 3);

    private HttpServer server;
    private String base;
    private File folder;
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private volatile int slowDelay;

    private static byte[] bytes(int size, int seed) {
        byte[] b = new byte[size];
        new Random(seed).nextBytes(b);
        return b;
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", ex -> serve(ex, VIDEO, true));
        server.createContext("/plain.mp4", ex -> serve(ex, VIDEO, false));
        server.createContext("/moved", ex -> {
            ex.getResponseHeaders().add("Location", "/plain.mp4");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.createContext("/missing.mp4", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.createContext("/hls/index.m3u8", ex -> send(ex, 200, "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\nseg0.ts\n#EXTINF:2,\nseg1.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl"));
        server.createContext("/hls/seg0.ts", ex -> send(ex, 200, SEG0, "video/mp2t"));
        server.createContext("/hls/seg1.ts", ex -> send(ex, 200, SEG1, "video/mp2t"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        folder = new File(app.getExternalFilesDir(null), "Download");
        BrowserApp.getApplication().getPreferences().setDownloadLocation(folder.getPath());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void serve(HttpExchange ex, byte[] data, boolean ranged) throws java.io.IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "" : range);
        int from = 0;
        int to = data.length - 1;
        boolean partial = ranged && range != null && range.startsWith("bytes=");
        if (partial) {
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
            for (int i = from; i <= to; i += 4096) {
                out.write(data, i, Math.min(4096, to + 1 - i));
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
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    private static DownloadInfo2 row(String url) {
        for (DownloadInfo2 item : DownloadEngine.getInstance().queryAll()) {
            if (url.equals(item.url)) {
                return item;
            }
        }
        return null;
    }

    private static int status(long id) {
        DownloadInfo info = new DownloadInfo(RuntimeEnvironment.getApplication(), null, null, null, null, null);
        DownloadEngine.getInstance().saveInfo(id, info);
        return info.status;
    }

    private DownloadInfo2 queue(String url, String name) throws Exception {
        new PendingDownload(RuntimeEnvironment.getApplication(), new Request(Uri.parse(url), name), url,
                "video/mp4", null, 0, null, false, name).startAsync(0);
        await("row for " + url, () -> row(url) != null);
        return row(url);
    }

    private void awaitStatus(DownloadInfo2 item, int expected) throws Exception {
        await("status " + expected, () -> status(item.id) == expected);
    }

    @Test
    public void wholeFileLandsInTheFolderAndIsReportedDone() throws Exception {
        String url = base + "/plain.mp4";
        DownloadInfo2 item = queue(url, "clip.mp4");
        awaitStatus(item, 200);
        File file = new File(folder, "clip.mp4");
        assertEquals(file.getPath(), row(url).filePath);
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
        assertFalse(new File(file.getPath() + ".downloadpart").exists());
        assertEquals(8, row(url).status);
        assertEquals(VIDEO.length, row(url).bytesDownloaded);
        java.lang.reflect.Field field = lucy.downloader.download.notification.DownloadNotifier.class.getDeclaredField("nm");
        field.setAccessible(true);
        NotificationManager nm = (NotificationManager) field.get(null);
        await("completion notice", () -> shadowOf(nm).getNotification((int) item.id + 4096) != null
                && (shadowOf(nm).getNotification((int) item.id + 4096).flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

}
