/*
 * Tests ImageDownloadDialog against a local HttpServer. Dialogs are either built directly with a
 * listener that logs each download request as name|size and each dismissal, or opened by the
 * browser activity's WebView download listener. The server answers most paths with a 3 GiB
 * Content-Length and no body, /files/ with a Content-Disposition name and a 16-byte body, and
 * /clips/ with the body alone. Size lookups run on the io scheduler, so tests poll the size label
 * while idling the main looper. The browser tests go on to download the file and read it back from
 * external storage.
 */
package lucy.downloader.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lucy.videodownloaderforfacebook.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import lucy.downloader.BackgroundWork;
import lucy.downloader.MainActivity;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.download.engine.DownloadEngine;
import lucy.downloader.network.UrlHolder;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadDialogTest {
    /**
     * 3 GiB is 3221225472 bytes, which is beyond int range. The constant is therefore a long and
     * the header is built with Long.toString, so the size must survive as a long through the
     * lookup and the listener.
     */
    private static final long SIZE = 3L * 1024 * 1024 * 1024;
    private static final byte[] TRIP = "trip video bytes".getBytes();
    private HttpServer server;
    private String base;
    private AppCompatActivity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends to events, so the order of entries is the order of the calls.
     */
    private final DownloadDialogListener listener = new DownloadDialogListener() {
        @Override public void onDownloadRequested(String fileName, long totalSize) { events.add(fileName + "|" + totalSize); }
        @Override public void onDismissed() { events.add("dismissed"); }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and base is built from the bound port after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer picks the longest matching context prefix, so this handler takes every path
        // outside /files/ and /clips/. A response length of -1 sends headers only.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.getResponseHeaders().set("Content-Length", Long.toString(SIZE));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/files/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"trip_2024.mp4\"; filename*=UTF-8''trip%5F2024.mp4");
            // A HEAD gets headers only and a GET gets the bytes. Content-Length is the same either
            // way, so the looked-up size and the downloaded size agree.
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(TRIP.length));
            exchange.sendResponseHeaders(200, head ? -1 : TRIP.length);
            if (!head) {
                exchange.getResponseBody().write(TRIP);
            }
            exchange.close();
        });
        // No type or file name header is sent here.
        server.createContext("/clips/", exchange -> {
            exchange.sendResponseHeaders(200, TRIP.length);
            exchange.getResponseBody().write(TRIP);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws InterruptedException {
        BackgroundWork.awaitQuiet();
        server.stop(0);
    }

    private ImageDownloadDialog dialog() {
        ImageDownloadDialog dialog = new ImageDownloadDialog(activity);
        // The io scheduler moves the dialog's subscription off the main thread, so the size lookup
        // finishes later and the tests must wait for it.
        DialogSubscriptionAccessor.setSubscribeScheduler(dialog, Schedulers.io());
        dialog.setListener(listener);
        return dialog;
    }

    /** ButterKnife's clicks are debounced until the main looper runs again. */
    private static void click(ImageDownloadDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownSizeIsLookedUpByHeadAndDownloadSendsNameAndSize() throws Exception {
        ImageDownloadDialog dialog = dialog();
        // A duration of 3725 seconds is 1 h 2 min 5 s, which shows as 01:02:05. The last argument,
        // a size of 0, leaves the label to be filled from the server's Content-Length, SIZE.
        dialog.show(null, "holiday.mp4", base + "/holiday.mp4", null, 3725, 0);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.mFileIconContainer.getVisibility());
        assertEquals(View.GONE, dialog.mThumbContainer.getVisibility());
        assertEquals("01:02:05", dialog.mVideoTime.getText().toString());
        String expected = Formatter.formatFileSize(activity, SIZE);
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so the
        // result posted back from io can reach the label.
        for (int i = 0; i < 100 && !expected.equals(dialog.mLengthView.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, dialog.mLengthView.getText().toString());

        click(dialog, R.id.df);
        // Expects one request carrying the looked-up size, followed by one dismissal.
        assertEquals(List.of("holiday.mp4|" + SIZE, "dismissed"), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renameKeepsTheExtensionAndRefusesAnEmptyName() {
        ImageDownloadDialog dialog = dialog();
        // The slash and the colon in a/b:c.jpg each become an underscore, giving a_b_c.jpg. A
        // duration of 0 hides the time view, and the 2048 passed in is shown as the size.
        dialog.show(null, "a/b:c.jpg", base + "/pic.jpg", null, 0, 2048);
        dialog.show();
        assertEquals("a_b_c.jpg", dialog.mVideoTitle.getText().toString());
        assertEquals(View.GONE, dialog.mVideoTime.getVisibility());
        assertEquals(Formatter.formatFileSize(activity, 2048), dialog.mLengthView.getText().toString());

        // Entering rename mode strips the extension from the editable title. An empty name shows a
        // toast and leaves rename mode open, while sunset gets the .jpg back and closes it.
        click(dialog, R.id.jr);
        assertEquals("a_b_c", dialog.mVideoTitle.getText().toString());
        assertEquals(View.VISIBLE, dialog.mRenameOKButton.getVisibility());
        dialog.mVideoTitle.setText("");
        click(dialog, R.id.ju);
        assertEquals(activity.getString(R.string.gi), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.mRenameOKButton.getVisibility());

        dialog.mVideoTitle.setText("sunset");
        click(dialog, R.id.ju);
        assertEquals("sunset.jpg", dialog.mVideoTitle.getText().toString());
        assertEquals(View.GONE, dialog.mRenameOKButton.getVisibility());

        click(dialog, R.id.df);
        // Both the renamed title and the size passed to show reach the listener.
        assertEquals("sunset.jpg|2048", events.get(0));
    }

    /** The browser tab's WebView hands a direct file link to the listener it installed. */
    private ImageDownloadDialog browserDialog(String url, String disposition, long length) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadowed WebView's download listener is called with URL, user agent,
        // Content-Disposition, mime type and length. The dialog it opens is taken as the latest
        // dialog.
        shadowOf(browser.getTabManager().getCurrentTab().getWebView()).getDownloadListener()
                .onDownloadStart(url, "agent", disposition, "video/mp4", length);
        shadowOf(Looper.getMainLooper()).idle();
        ImageDownloadDialog dialog = (ImageDownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static DownloadItem downloadedRow(ImageDownloadDialog dialog, File file) throws InterruptedException {
        // StatFs figures of 1000 total, free and available blocks are registered for the target
        // folder, so any space query for that path sees them.
        ShadowStatFs.registerStats(file.getParentFile(), 1000, 1000, 1000);
        click(dialog, R.id.df);
        // Waits up to 300 polls of 50 ms (about 15 s) for any row to reach status 8, then returns
        // the first row. Each test therefore expects a single download in the engine.
        for (int i = 0; i < 300 && DownloadEngine.getInstance().queryAll().stream().noneMatch(row -> row.status == 8); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DownloadItem row = DownloadEngine.getInstance().queryAll().get(0);
        assertEquals(8, row.status);
        return row;
    }

    @Test
    public void directFileLinkInTheBrowserIsSavedUnderTheServersFileName() throws Exception {
        // A length of 0 leaves the size to the server's HEAD reply, 16 bytes. The title comes from
        // the quoted filename in the disposition passed to the listener.
        ImageDownloadDialog dialog = browserDialog(base + "/files/get?id=88", "attachment; filename=\"trip_2024.mp4\"", 0);
        assertEquals("trip_2024.mp4", dialog.mVideoTitle.getText().toString());
        assertEquals(R.drawable.ct, shadowOf(dialog.mFileIcon.getDrawable()).getCreatedFromResId());
        String expected = Formatter.formatFileSize(activity, TRIP.length);
        for (int i = 0; i < 100 && !expected.equals(dialog.mLengthView.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, dialog.mLengthView.getText().toString());

        // The file must land in external Download under the server's name, holding exactly the
        // served bytes.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/trip_2024.mp4");
        assertEquals(file.getPath(), downloadedRow(dialog, file).filePath);
        assertArrayEquals(TRIP, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aNameChangedInTheBrowsersFileDialogNamesTheDownloadedFile() throws Exception {
        // No disposition is given and the length is known. Renaming to sunset, which has no
        // extension, still saves as sunset.mp4.
        ImageDownloadDialog dialog = browserDialog(base + "/clips/beach.mp4", null, TRIP.length);
        click(dialog, R.id.jr);
        dialog.mVideoTitle.setText("sunset");
        click(dialog, R.id.ju);
        File file = new File(Environment.getExternalStorageDirectory(), "Download/sunset.mp4");
        assertEquals(file.getPath(), downloadedRow(dialog, file).filePath);
        assertArrayEquals(TRIP, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aTitleWithoutADotDownloadsWithTheTracksExtension() {
        ImageDownloadDialog dialog = dialog();
        UrlHolder track = new UrlHolder();
        track.setMimeType("video/mp4");
        // The title clip has no dot, so the extension comes from the track's video/mp4 type. That
        // gives clip.mp4 with the given size 10.
        dialog.show(track, "clip", base + "/clip", null, 0, 10);
        dialog.show();
        click(dialog, R.id.df);
        assertEquals("clip.mp4|10", events.get(0));
    }

    @Test
    public void closeOnlyDismissesAndAnUnknownTypeGetsTheGenericIcon() {
        ImageDownloadDialog dialog = dialog();
        // The title notes has no extension and no track is passed, and the icon expected here is
        // the cz drawable.
        dialog.show(null, "notes", base + "/notes", null, 0, 10);
        dialog.show();
        assertEquals(R.drawable.cz, shadowOf(dialog.mFileIcon.getDrawable()).getCreatedFromResId());
        // This click sends onDismissed alone, with no download request.
        click(dialog, R.id.c5);
        assertEquals(List.of("dismissed"), events);
        assertTrue(!dialog.isShowing());
    }
}
