/*
 * Drives the browser screen under Robolectric: each test builds MainActivity, runs the main looper
 * so posted work finishes, then clicks views, sends intents or handler messages and checks
 * visibility, started activities, WebView shadow counters, dialogs and toasts. setUp starts a
 * loopback HTTP server and points FacebookVideoResolver.videoPageBase at it. On that server,
 * /video.mp4 answers HEAD with a fixed length, and /12345 serves a page with no HD source.
 * tearDown stops the server, waits for background work and restores the static fields the tests
 * change, so the next test starts from the defaults. The video tests poll with waitUntil because
 * the size and HD lookups finish off the main thread.
 */
package lucy.downloader.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import lucy.ad.AdConfig;
import lucy.ad.network.Ad;
import lucy.ad.network.AdEventListener;
import lucy.downloader.BackgroundWork;
import lucy.downloader.MainActivity;
import lucy.downloader.ViewIds;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.instagram.settings.activity.NewSettingsActivity;
import lucy.downloader.download.DownloadConstants;
import lucy.downloader.facebook.FacebookVideoResolver;
import lucy.downloader.view.BrowserView;
import lucy.downloader.view.FBWebClient;

/**
 * The Facebook browser screen, started by Robolectric, with a local server for video sizes.
 * Kept outside src/test/java until MainActivity and BrowserApp are in the build (it names them);
 * then it moves to src/test/java/lucy/downloader/browser/. On a merge of all areas' branches
 * (with the application name in the manifest) 8 of its 9 tests passed; the download start notice
 * (R.string.du) did not come from the download engine under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The server reports this length in Content-Length for HEAD and sends this many bytes for GET.
     * The SD-size assertion formats the same constant, so changing it moves both sides together.
     */
    private static final int VIDEO_SIZE = 1234567;

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base after start(). A
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // A HEAD answer carries headers only: sendResponseHeaders with -1 means no body, so
            // the length header is added by hand. GET passes VIDEO_SIZE, which fixes the body
            // length, and then writes that many zero bytes.
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Content-Length", String.valueOf(VIDEO_SIZE));
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, VIDEO_SIZE);
                OutputStream out = exchange.getResponseBody();
                out.write(new byte[VIDEO_SIZE]);
                out.close();
            }
            exchange.close();
        });
        // Only the test that passes the id "12345" reaches this page. Its HTML holds no HD source,
        // and that test expects the HD fallback to show.
        server.createContext("/12345", exchange -> {
            byte[] page = "<html><body>a video page without an HD source</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Sends video-page lookups to the local server. The field is static and outlives the test,
        // so tearDown puts the site URL back.
        FacebookVideoResolver.videoPageBase = base + "/";
        Application app = RuntimeEnvironment.getApplication();
        // Mounted external storage and the two granted storage permissions are in place before any
        // test builds the activity, so its start-up sees storage as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws InterruptedException {
        // stop(0) closes the server at once without waiting for open exchanges. awaitQuiet runs
        // next, so background work the test started ends before the static fields are reset under
        // it.
        server.stop(0);
        BackgroundWork.awaitQuiet();
        // The SD download test asserts this flag is false, and resetting it keeps the flag from
        // leaking into later tests.
        DownloadConstants.enabled = false;
        FacebookVideoResolver.videoPageBase = "https://www.facebook.com/";
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows runs the main-looper posts queued during those steps, so views and the first
        // page load exist before any assertion.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 15 seconds. Each round sleeps 20 ms, which lets background threads work, and
     * advances the main looper by 100 ms, which runs delayed posts. On timeout, the failure
     * message adds the latest toast to show what the screen last reported.
     */
    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The screen as a PNG, to look at. */
    private static void writeScreen(MainActivity activity, String path) throws Exception {
        // The decor view must already be laid out: before layout its width and height are 0, and
        // Bitmap.createBitmap rejects a zero size. Native graphics mode makes draw produce real
        // pixels.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The shadow of the current tab's WebView records the last loaded URL and the goBack,
     * goForward and reload counts that the toolbar tests read.
     */
    private static ShadowWebView currentPage(MainActivity activity) {
        return shadowOf(activity.getTabManager().getCurrentTab().getWebView());
    }

    @Test
    public void startShowsToolbarTabsGuideAndLoadsFacebook() throws Exception {
        MainActivity activity = start();
        assertNotNull(activity.findViewById(ViewIds.toolbar));
        assertEquals(activity.getString(R.string.browser_tab_downloads), ((TextView) activity.findViewById(ViewIds.downloads_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.guide).getVisibility());
        assertEquals(1, activity.getTabManager().getTabCount());
        assertEquals(FacebookActivity.HOME_URL, currentPage(activity).getLastLoadedUrl());
        // Reference equality checks that the static instance FacebookActivity hands out is this
        // very activity.
        assertTrue(FacebookActivity.getInstance() == activity);
        // The path is relative to the working directory of the test run.
        writeScreen(activity, "target/main-screen.png");

        // "Browse Facebook" hides the guide for good.
        activity.findViewById(R.id.browse_facebook).performClick();
        assertEquals(View.GONE, activity.findViewById(ViewIds.guide).getVisibility());
        assertTrue(activity.getUserPreferences().isGuideDone());
        // A fresh activity shows the guide GONE from its start, which proves the guide-done flag
        // is read from stored preferences and not held in the first instance.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(ViewIds.guide).getVisibility());
    }

    @Test
    public void toolbarButtonsDriveTheCurrentTab() {
        MainActivity activity = start();
        FacebookActivity.loadUrl(activity, "https://m.facebook.com/watch/");
        ShadowWebView page = currentPage(activity);
        // With canGoBack true, the back button takes the goBack path; without it, the back button
        // would go home.
        page.setCanGoBack(true);

        activity.findViewById(R.id.toolbar_back).performClick();
        assertEquals(1, page.getGoBackInvocations());

        // Forward only moves when the page has a forward entry.
        boolean forwardEntry = activity.getTabManager().getCurrentTab().canNavigateForward();
        activity.findViewById(R.id.toolbar_forward).performClick();
        assertEquals(forwardEntry ? 1 : 0, page.getGoForwardInvocations());

        activity.findViewById(R.id.toolbar_refresh).performClick();
        assertEquals(1, page.getReloadInvocations());

        activity.findViewById(R.id.toolbar_home).performClick();
        assertEquals(FacebookActivity.HOME_URL, page.getLastLoadedUrl());
        // Home both loads HOME_URL and clears the WebView history, so back from home has nothing
        // to return to.
        assertTrue(page.wasClearHistoryCalled());
    }

    @Test
    public void backWithoutHistoryGoesHomeThenLeavesToTheBackground() {
        MainActivity activity = start();
        BrowserView tab = activity.getTabManager().getCurrentTab();
        // A page opened with its history cleared: back goes to the home page first.
        FacebookActivity.loadUrl(activity, "https://m.facebook.com/groups/");
        // Clearing the tab's history and faking canGoBack false leaves back with no entry, which
        // forces the go-home branch.
        tab.resetHistory();
        shadowOf(tab.getWebView()).setCanGoBack(false);
        activity.findViewById(R.id.toolbar_back).performClick();
        // startsWith accepts any suffix after HOME_URL in the loaded address.
        assertTrue(currentPage(activity).getLastLoadedUrl().startsWith(FacebookActivity.HOME_URL));
        assertEquals(View.GONE, activity.findViewById(ViewIds.guide).getVisibility());

        // At home with nothing behind it, back keeps the screen and sends the task back.
        activity.findViewById(R.id.toolbar_back).performClick();
        // The second back leaves the activity not finishing and its single tab still open.
        assertFalse(activity.isFinishing());
        assertEquals(1, activity.getTabManager().getTabCount());
    }

    @Test
    public void tabsMenuAndNewIntentsReachTheirScreens() {
        // The controller is kept because newIntent needs it later. Unlike start(), no idle runs
        // here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The extra key comes from the Kotlin companion, so the test and FilesActivity read the
        // same name.
        String tabKey = FilesActivity.Companion.getTabExtraKey();
        activity.findViewById(R.id.url_tab).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilesActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from tab 0. The URL tab asks for 0, and
        // the downloads title asks for 1.
        assertEquals(0, next.getIntExtra(tabKey, -1));
        activity.findViewById(ViewIds.downloads_title).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra(tabKey, -1));

        // Menu handling is reached by calling onOptionsItemSelected with a RoboMenuItem, with no
        // menu inflation.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(NewSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Hiding the guide first means the VISIBLE check after the intent proves that the "guide"
        // extra brings the guide back.
        activity.findViewById(R.id.browse_facebook).performClick();
        controller.newIntent(new Intent().putExtra("guide", true));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.guide).getVisibility());
        // The panic trigger closes the tabs and the screen.
        controller.newIntent(new Intent("info.guardianproject.panic.action.TRIGGER"));
        assertEquals(0, activity.getTabManager().getTabCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkErrorPanelRetriesTheTab() {
        MainActivity activity = start();
        // The error panel is shown directly, with no failed load.
        activity.showNetworkError();
        View panel = activity.findViewById(ViewIds.network_error);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.network_retry).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Retry both hides the panel and reloads the current tab exactly once.
        assertEquals(1, currentPage(activity).getReloadInvocations());
    }

    /**
     * Finds the JavaScript interface registered on the tab's WebView under HOOK_NAME and calls
     * onVideoSelected the way page script would, with the local video URL and the given id. It
     * then waits for a showing dialog. When a dialog is already open, the wait ends at once and
     * that dialog is returned.
     */
    private Dialog tapVideo(MainActivity activity, String videoId) throws InterruptedException {
        WebView webView = activity.getTabManager().getCurrentTab().getWebView();
        FBWebClient.VideoHook hook = (FBWebClient.VideoHook) shadowOf(webView).getJavascriptInterface(FBWebClient.HOOK_NAME);
        hook.onVideoSelected(true, base + "/video.mp4", videoId);
        waitUntil("the video dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tappedVideoShowsItsSizeAndSdQueuesTheDownload() throws Exception {
        MainActivity activity = start();
        // An empty id gives the HD lookup nothing to look up, so only the SD size comes from the
        // server.
        Dialog dialog = tapVideo(activity, "");
        TextView sdSize = dialog.findViewById(R.id.kc);
        waitUntil("the SD size", () -> sdSize.getVisibility() == View.VISIBLE);
        // The expected text formats the same VIDEO_SIZE the server sent in Content-Length. For
        // example, 1234567 bytes formats to the platform's rendering of about 1.2 MB.
        assertEquals(Formatter.formatFileSize(activity, VIDEO_SIZE), sdSize.getText().toString());
        // No video id: HD is reported as not available.
        waitUntil("the HD fallback", () -> dialog.findViewById(R.id.ii).getVisibility() == View.VISIBLE);

        // After the click and an idle, the dialog must be closed and the flag still false. The
        // start notice toast is then awaited, because the download begins off the main thread.
        dialog.findViewById(R.id.kb).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(DownloadConstants.enabled);
        waitUntil("the download start notice", () -> activity.getString(R.string.du).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoPageWithoutHdSourceShowsHdNotAvailable() throws Exception {
        MainActivity activity = start();
        Dialog dialog = tapVideo(activity, "12345");
        View hdFallback = dialog.findViewById(R.id.ii);
        // Right after the dialog opens, the fallback is GONE, so its later VISIBLE shows that the
        // page lookup changed it.
        assertEquals(View.GONE, hdFallback.getVisibility());
        waitUntil("the HD fallback", () -> hdFallback.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.fb).getVisibility());
        // A second tap while the dialog is open opens no second dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        tapVideo(activity, "12345");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void exitWithoutAnAdLeavesAtOnce() {
        MainActivity activity = start();
        // With no exit ad set up, one click on the exit button finishes the activity.
        activity.findViewById(R.id.toolbar_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAdShowsInAPopupAndTheAppLeavesWhenItCloses() {
        MainActivity activity = start();
        TestAd ad = new TestAd();
        // The test ad is passed in directly, so no network load takes part. The idle lets the
        // popup's posted showing run.
        FacebookActivity.showExitAd(activity, ad);
        idle();
        assertTrue(FacebookActivity.isPopupShowing(activity));
        assertFalse(activity.isFinishing());
        // Exit again while the ad is open: the popup closes, the ad is released and the app leaves.
        activity.findViewById(R.id.toolbar_exit).performClick();
        idle();
        assertFalse(FacebookActivity.isPopupShowing(activity));
        // Closing the popup must call destroy() on the ad, which sets the flag that TestAd
        // records.
        assertTrue(ad.destroyed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadMessagesSetTheBadgeAndBroadcastTheFinishedFile() {
        MainActivity activity = start();
        View badge = activity.findViewById(R.id.downloads_badge);
        assertEquals(View.GONE, badge.getVisibility());
        // A message with what 2 and a file path as obj is sent through the activity's UI handler
        // and run by idle(). The test expects it to show the badge and send one broadcast with
        // that path.
        activity.getUiHandler().obtainMessage(2, "/sdcard/Download/v.mp4").sendToTarget();
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Index 0 is the first broadcast the application shadow recorded in this test.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("download_complete_fb", sent.getAction());
        assertEquals("/sdcard/Download/v.mp4", sent.getStringExtra("path"));

        // Opening the Downloads tab clears the badge flag.
        activity.findViewById(ViewIds.downloads_title).performClick();
        // The Downloads tab click must clear the stored new-downloads flag, not only hide the
        // view.
        assertFalse(activity.getUserPreferences().hasNewDownloads());
    }

    /** An ad that is ready at once; its view is a plain text. */
    static final class TestAd implements Ad {
        /**
         * Only destroy() sets this flag. The exit-ad test reads it to prove the ad was released.
         */
        boolean destroyed;

        @Override
        public View createAdView(Context context, AdConfig adConfig) {
            TextView view = new TextView(context);
            view.setText("ad");
            return view;
        }

        /**
         * Never calls the listener. The exit test hands this ad straight to showExitAd, so loading
         * never takes part.
         */
        @Override
        public void load(Context context, int timeout, AdEventListener listener) {
        }

        @Override
        public long getLoadedTime() {
            // Returns the current time on every call, so any age measured from it is close to
            // zero.
            return System.currentTimeMillis();
        }

        @Override
        public boolean isShown() {
            // Always reports the ad as not yet shown.
            return false;
        }

        @Override
        public String getTitle() {
            return "ad";
        }

        @Override
        public String getImageUrl() {
            // The image, icon, call-to-action and body getters all return null, and the view comes
            // only from createAdView.
            return null;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public String getCallToAction() {
            return null;
        }

        @Override
        public String getBodyText() {
            return null;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }
}
