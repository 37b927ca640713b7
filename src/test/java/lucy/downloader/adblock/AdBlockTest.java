/*
 * Checks the ad host list, its line parser, the allow list and the browser tab's request filter
 * under Robolectric. The first three tests build their objects directly with a trampoline
 * scheduler, which runs work on the calling thread, and a logger that drops messages, so answers
 * are ready at once. The last runs through MainActivity's current tab, whose host list is the app
 * component's shared one and loads on another thread, so that test polls first.
 */
package lucy.downloader.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lucy.downloader.BrowserApp;
import lucy.downloader.MainActivity;

import lucy.downloader.adblock2.AllowListRepositoryImpl;
import lucy.downloader.data.config.AllowListStore;
import lucy.downloader.view.BrowserView;
import lucy.downloader.view.FBWebClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hostListFromAssetBlocksListedHostsAndTheirSubdomains() {
        // The trampoline runs the bundled asset's load on this thread, so isAd answers from the
        // full list right away.
        AdBlocker blocker = new AdBlocker(app, Schedulers.trampoline(), (tag, msg) -> { });
        assertTrue(blocker.isAd("https://doubleclick.net/pixel"));
        assertTrue(blocker.isAd("https://stats.g.doubleclick.net/x?y=1"));
        // Upper-case letters still match, so host comparison ignores case.
        assertTrue(blocker.isAd("http://PAGEAD2.googlesyndication.com/ads.js"));
        assertFalse(blocker.isAd("https://m.facebook.com/watch/"));
        // A host that only ends with the same letters, without a dot boundary, is no subdomain and
        // is not blocked; about:blank has no host at all.
        assertFalse(blocker.isAd("https://notdoubleclick.net/"));
        assertFalse(blocker.isAd("about:blank"));
        // NoOpAdBlocker answers false even for a listed host.
        assertFalse(new NoOpAdBlocker().isAd("https://doubleclick.net/"));
    }

    @Test
    public void hostsLinesGiveTheirHostNamesOnly() {
        List<String> hosts = new ArrayList<>();
        String[] lines = {"# comment line", "", "0.0.0.0 ads.one.com ads.two.com # trailing", "127.0.0.1 localhost",
                "::1 ip6-localhost", "bare.example.org", "   0.0.0.0\tTabbed.Example.com  "};
        for (String line : lines) {
            // parseLine appends to hosts in place. The expected list shows comments, blank lines
            // and the leading address dropped, every later name on a line kept, a bare name kept,
            // and names lower-cased; the name localhost is dropped, while ip6-localhost is kept.
            AdBlocker.Companion.parseLine(new StringBuilder(line), hosts);
        }
        assertEquals(Arrays.asList("ads.one.com", "ads.two.com", "ip6-localhost", "bare.example.org", "tabbed.example.com"), hosts);
    }

    @Test
    public void allowListAnswersForStoredHostsOnly() {
        AllowListStore store = new AllowListStore(app);
        // Inserted straight into the allow_list table, so the repository is tested on rows already
        // stored.
        store.getWritableDatabase().execSQL("INSERT INTO allow_list (domain) VALUES (?)", new Object[]{"news.example.com"});
        AllowListRepositoryImpl allowList = new AllowListRepositoryImpl(store, Schedulers.trampoline(), (tag, msg) -> { });
        // Matching is by the URL's host as stored: its parent domain is not allowed, and text that
        // is no URL gives false instead of an error.
        assertTrue(allowList.isAllowed("https://news.example.com/page"));
        assertFalse(allowList.isAllowed("https://example.com/"));
        assertFalse(allowList.isAllowed("not a url"));
    }

    /** The tab's web client answers a request to a listed host with an empty body, unless the page's host is allowed. */
    @Test
    public void tabWebClientBlocksListedHostsExceptOnAllowedPages() throws Exception {
        // Stored before MainActivity is built, so the tab's client works with a list that already
        // holds it.
        new AllowListStore(app).getWritableDatabase().execSQL("INSERT INTO allow_list (domain) VALUES (?)", new Object[]{"news.example.com"});
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BrowserView tab = activity.getTabManager().getCurrentTab();
        FBWebClient client = tab.getWebClient();
        WebView view = tab.getWebView();
        // The host list loads in the background after its first use.
        AdBlocker hostList = BrowserApp.getComponent().getAdBlocker();
        // Up to 400 polls of 50 ms, about 20 seconds; the loop stops once a listed host is
        // reported, and if the list never loads the asserts below fail.
        for (int i = 0; i < 400 && !hostList.isAd("https://doubleclick.net/"); i++) {
            Thread.sleep(50);
        }

        // The page start sets the page whose host decides, against the allow list, whether listed
        // requests are blocked.
        client.onPageStarted(view, "https://m.facebook.com/", null);
        WebResourceResponse blocked = client.shouldInterceptRequest(view, request("https://stats.g.doubleclick.net/pixel"));
        // A blocked request gets a response whose data stream is empty; an unlisted host gets
        // null, leaving the load to the WebView.
        assertEquals(0, blocked.getData().available());
        assertNull(client.shouldInterceptRequest(view, request("https://m.facebook.com/video.mp4")));
        client.onPageStarted(view, "https://news.example.com/story", null);
        // The same listed request passes once the page's host is on the allow list.
        assertNull(client.shouldInterceptRequest(view, request("https://stats.g.doubleclick.net/pixel")));
    }

    /**
     * Only the URL varies; every request is a GET, not for the main frame, with no headers,
     * redirect or gesture.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
