/*
 * Runs a JDK HttpServer on a free local port serving one small PNG and one 404 path, counting each
 * request, and loads those URLs into BasicLazyLoadImageView instances. The test checks the decoded
 * size, the file that BitmapDecoder.cacheFile names, that a second view of the same URL costs no
 * request, that a recycled bitmap is reloaded when drawn, and that a 404 leaves no bitmap and no
 * file.
 */
package lucy.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import lucy.ad.imageloader.BitmapDecoder;
import lucy.ad.imageloader.widget.BasicLazyLoadImageView;

/** An ad image fetched from a local server into a lazy image view, then served from the caches. */
@RunWith(RobolectricTestRunner.class)
public class AdImageTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // An 8x6 image gives a size that can be checked after the decode round trip; it is encoded
        // once and served from this byte array.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port; url() reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cover.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing.png", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing the port for the next test.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static Bitmap waitForBitmap(BasicLazyLoadImageView view) throws InterruptedException {
        // Each of up to 200 rounds idles the main looper so posted results reach the view, then
        // sleeps 25 ms, about five seconds in all; null means no bitmap arrived.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void adImageLoadsFromTheLocalServerAndIsCached() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BasicLazyLoadImageView first = new BasicLazyLoadImageView(context);
        first.loadImage(url("/cover.png"));
        Bitmap bitmap = waitForBitmap(first);
        assertEquals(8, bitmap.getWidth());
        assertEquals(6, bitmap.getHeight());
        assertTrue(BitmapDecoder.cacheFile(context, url("/cover.png")).isFile());

        // A second view of the same image comes from memory: no second request.
        BasicLazyLoadImageView second = new BasicLazyLoadImageView(context);
        second.loadImage(url("/cover.png"));
        assertEquals(6, waitForBitmap(second).getHeight());
        assertEquals(1, requests.get());

        // A recycled bitmap on a drawn view is loaded again (from the disk cache).
        bitmap.recycle();
        first.draw(new Canvas(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)));
        assertFalse(waitForBitmap(first).isRecycled());

        // An image the server does not have leaves the placeholder and caches nothing.
        BasicLazyLoadImageView missing = new BasicLazyLoadImageView(context);
        missing.loadImage(url("/missing.png"));
        // The count is 1 from the cover image, so this waits up to about a second for the
        // missing-image request to make it 2, then 100 ms more for the loader to handle the 404
        // before the main looper is idled.
        for (int i = 0; i < 40 && requests.get() < 2; i++) {
            Thread.sleep(25);
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertFalse(missing.getDrawable() instanceof BitmapDrawable);
        assertFalse(BitmapDecoder.cacheFile(context, url("/missing.png")).exists());
    }
}
