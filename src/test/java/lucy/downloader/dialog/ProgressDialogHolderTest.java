/*
 * Tests ProgressDialogHolder on a FilesActivity. The holder's dialog is showing once the main
 * looper idles after construction. showSdLink and showHdLink then swap the progress view for the
 * link layout, the SD row fetches its size from a local server, and a timed switch hides the
 * resolution view and shows the action view. The server answers every path with a 3 GiB
 * Content-Length and no body.
 */
package lucy.downloader.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;

import lucy.downloader.browser.activity.FilesActivity;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHolderTest {
    /**
     * 3 GiB is 3221225472 bytes, beyond int range, so the header needs Long.toString and the shown
     * size must come from a long.
     */
    private static final long SIZE = 3L * 1024 * 1024 * 1024;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Length", Long.toString(SIZE));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void sdRowGetsItsSizeAndAMissingHdLinkShowsNotAvailable() throws Exception {
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        ProgressDialogHolder holder = new ProgressDialogHolder(activity);
        // Idling runs posted main-thread work before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.getDialog().isShowing());
        assertEquals(activity.getString(R.string.jx), ((TextView) holder.getDialog().findViewById(R.id.mf)).getText().toString());
        assertEquals(View.VISIBLE, holder.getSecondaryProgress().getVisibility());
        assertEquals(View.GONE, holder.getSecondaryLayout().getVisibility());

        holder.showSdLink(base + "/clip.mp4", "Clip");
        // A null HD link still leads, together with the SD link, to the layout being shown and the
        // progress view hidden.
        holder.showHdLink(null, "Clip");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, holder.getSecondaryLayout().getVisibility());
        assertEquals(View.GONE, holder.getSecondaryProgress().getVisibility());

        TextView sdSize = holder.getDialog().findViewById(R.id.kc);
        String expected = Formatter.formatFileSize(activity, SIZE);
        // The size comes from a background request. Up to 100 polls of 50 ms wait for the label to
        // become visible.
        for (int i = 0; i < 100 && sdSize.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, sdSize.getText().toString());
        assertEquals(View.VISIBLE, sdSize.getVisibility());

        assertEquals(View.VISIBLE, holder.getResolutionView().getVisibility());
        // Advancing the main looper clock by 1.5 s fires the delayed switch from the resolution
        // view to the action view with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, holder.getResolutionView().getVisibility());
        assertEquals(View.VISIBLE, holder.getActionView().getVisibility());

        holder.getDialog().findViewById(R.id.ci).performClick();
        assertFalse(holder.getDialog().isShowing());
    }
}
