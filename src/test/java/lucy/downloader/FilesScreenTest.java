/*
 * Drives FilesActivity under Robolectric through its two tabs, its menu and back, the link field's
 * messages, and how it resolves typed, shared and clipboard links. Each test builds a fresh
 * activity with open, which idles the main looper. Background results are waited for by await,
 * which alternates idling with short sleeps and fails after 500 rounds. Before each test, the
 * download monitor and engine singletons are cleared by reflection and the monitor is initialised
 * again, so rows queued by one test cannot satisfy another's checks. Tests that resolve links
 * create a LinkPages, which the After method stops.
 */
package lucy.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.download.DownloadingListFragment;
import lucy.downloader.download.engine.DownloadEngine;
import lucy.downloader.instagram.settings.activity.NewSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The files screen: its two tabs, its menu and back, and the download-by-link tab resolving links
 * against pages served on 127.0.0.1 (Facebook links reach them through the test's local proxy).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FilesScreenTest {
    /**
     * Stays null in tests that need no local pages; each link-resolving test sets it, and
     * stopPages stops it afterwards.
     */
    private LinkPages pages;

    @org.junit.Before
    public void freshDownloadStore() throws Exception {
        // The download manager and its store are process-wide; each test starts with its own.
        for (Class<?> type : new Class<?>[]{lucy.downloader.download.DownloadMonitor.class, DownloadEngine.class}) {
            // Each class's static field named instance is set to null through reflection;
            // setAccessible lets the test write it whatever its access modifier.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Only the monitor is initialised again with the application; the engine is reached later
        // through DownloadEngine.getInstance in the sd test.
        lucy.downloader.download.DownloadMonitor.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopPages() {
        // Guarded because tests without link pages leave the field null.
        if (pages != null) {
            pages.stop();
        }
    }

    /**
     * Runs the tasks that are due now on the paused main looper without moving its clock, so
     * delayed posts stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background threads post to it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus a 20 ms sleep, about ten seconds of wall time, before
        // the test fails with an AssertionError.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep gives background threads real time to finish and post to the main looper
            // before the next idle picks it up.
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    static FilesActivity open(Intent intent) {
        // setClass replaces any component already on the intent, so callers can pass a bare Intent
        // with only extras, or the intent another activity started.
        intent.setClass(RuntimeEnvironment.getApplication(), FilesActivity.class);
        // setup runs create, start, post-create, resume and visible; the idle after it lets work
        // posted from those callbacks run.
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Fragment> T fragment(FilesActivity activity, Class<T> type) {
        // Returns the first fragment of the given type held by the support fragment manager; a
        // missing fragment fails the test instead of returning null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    static void snapshot(FilesActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's current size, so the window must already be laid out; a zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder is not created
        // here, so the stream fails if it is missing.
        File out = new File("target", name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * Looks only at dialogs Robolectric recorded as shown that are still showing and hold a view
     * with the id; null means none yet, which await keeps polling on.
     */
    static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private void typeAndDownload(FilesActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.link_input)).setText(text);
        // The click runs through the activity's own button, and idle runs what it posted; results
        // from background lookups still need await.
        activity.findViewById(R.id.download_button).performClick();
        idle();
    }

    @Test
    public void opensOnEitherTabAndSwitches() throws Exception {
        // With index 0 the link fragment is expected visible and the list hidden; both fragments
        // are added, and switching only toggles hidden.
        FilesActivity activity = open(new Intent().putExtra(FilesActivity.tabIndexKey, 0));
        DownloadLinkFragment link = fragment(activity, DownloadLinkFragment.class);
        DownloadingListFragment list = fragment(activity, DownloadingListFragment.class);
        assertFalse(link.isHidden());
        assertTrue(list.isHidden());
        snapshot(activity, "files-link-tab.png");

        // The test expects ex inside the link fragment to switch to the list, and nf inside the
        // list fragment to switch back.
        link.requireView().findViewById(R.id.ex).performClick();
        idle();
        assertTrue(link.isHidden());
        assertFalse(list.isHidden());
        snapshot(activity, "files-downloads-tab.png");

        list.requireView().findViewById(R.id.nf).performClick();
        idle();
        assertFalse(link.isHidden());
        assertTrue(list.isHidden());

        // A second activity opened with index 1 starts on the list tab instead.
        FilesActivity second = open(new Intent().putExtra(FilesActivity.tabIndexKey, 1));
        assertTrue(fragment(second, DownloadLinkFragment.class).isHidden());
        assertFalse(fragment(second, DownloadingListFragment.class).isHidden());

        // A rotation keeps the two restored fragments and adds none.
        FilesActivity rotated = Robolectric.buildActivity(FilesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilesActivity.class)).setup().recreate().get();
        idle();
        assertEquals(2, rotated.getSupportFragmentManager().getFragments().size());
        // With no tab extra, the link tab is the one shown, also after recreate.
        assertFalse(fragment(rotated, DownloadLinkFragment.class).isHidden());
    }

    @Test
    public void menuItemsAndBack() {
        // Each menu item gets a fresh activity where the previous one was finished; fm is expected
        // to start MainActivity with the guide extra and finish this screen.
        FilesActivity activity = open(new Intent());
        shadowOf(activity).clickMenuItem(R.id.fm);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("guide", false));
        assertTrue(activity.isFinishing());

        // For dz only the logout extra on the started intent is checked, not which activity it
        // names.
        activity = open(new Intent());
        shadowOf(activity).clickMenuItem(R.id.dz);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("logout", false));

        activity = open(new Intent());
        // kq and ek are clicked on one activity that stays open; getNextStartedActivity takes each
        // start off the queue in order.
        shadowOf(activity).clickMenuItem(R.id.kq);
        assertEquals(NewSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.ek);
        assertEquals(Uri.parse("market://search?q=pub:Sample+App+Works"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(activity.isFinishing());

        // Back with no exit ad loaded closes the screen.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldAndTextThatIsNoLinkGiveTheirMessages() {
        FilesActivity activity = open(new Intent());
        // A field of only spaces is treated as empty and gives string gl; words with no link give
        // fb and also turn the text red.
        typeAndDownload(activity, "  ");
        assertEquals(activity.getString(R.string.gl), ShadowToast.getTextOfLatestToast());

        typeAndDownload(activity, "just some words");
        assertEquals(activity.getString(R.string.fb), ShadowToast.getTextOfLatestToast());
        EditText input = activity.findViewById(R.id.link_input);
        // 0xFFFF0000 is opaque red in ARGB; the check is on the color applied now, so it holds
        // only after the error path has set it.
        assertEquals(0xFFFF0000, input.getCurrentTextColor());
    }

    @Test
    public void videoPageResolvesToSdHdDialogAndSdIsQueued() throws Exception {
        // Creating LinkPages also makes it the http and https proxy, so the www link below reaches
        // its video branch, because the path holds video.
        pages = new LinkPages();
        // External storage is marked mounted before the screen opens; the queued file path checked
        // below lies under that storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        FilesActivity activity = open(new Intent());
        typeAndDownload(activity, "http://www.facebook.com/video/123");
        // Waits for the dialog holding kb in which k_ and fb are both visible, which the test
        // expects once the page names both an sd and an hd source.
        await(() -> {
            Dialog dialog = shownDialogWith(R.id.kb);
            return dialog != null && dialog.findViewById(R.id.k_).getVisibility() == View.VISIBLE
                    && dialog.findViewById(R.id.fb).getVisibility() == View.VISIBLE;
        });
        EditText input = activity.findViewById(R.id.link_input);
        assertEquals("http://www.facebook.com/video/123", input.getText().toString());

        // Clicking kb is expected to queue the sd source; its URL is the server base plus /sd.mp4,
        // just as the page's script writes it.
        shownDialogWith(R.id.kb).findViewById(R.id.kb).performClick();
        String sd = pages.base + "/sd.mp4";
        // Queued into the default download folder (no folder chosen in the settings).
        String folder = android.os.Environment.getExternalStorageDirectory() + "/Download/";
        // Polls the engine's rows until one has that URL and a file path under the default folder;
        // any other rows are ignored.
        await(() -> {
            for (DownloadItem row : DownloadEngine.getInstance().queryAll()) {
                if (sd.equals(row.url) && row.filePath.startsWith(folder)) {
                    return true;
                }
            }
            return false;
        });
        // getDownloadPath has no trailing slash, so one is appended before comparing with folder.
        assertEquals(folder, lucy.downloader.BrowserApp.getApplication().getPreferences().getDownloadPath() + "/");
    }

    @Test
    public void privatePageShowsTheLoginPromptAndPageWithoutVideoToo() throws Exception {
        pages = new LinkPages();
        FilesActivity activity = open(new Intent());
        // The path holds private, so the server answers with the log-in page; the test expects the
        // c0 dialog and a red field.
        typeAndDownload(activity, "http://www.facebook.com/private/7");
        await(() -> shownDialogWith(R.id.c0) != null);
        EditText input = activity.findViewById(R.id.link_input);
        // Also awaited, so the check does not depend on which of the two changes lands first.
        await(() -> input.getCurrentTextColor() == 0xFFFF0000);
        // Dismissed so that the next lookup's c0 dialog is the only one still showing, since
        // shownDialogWith skips dismissed dialogs.
        shownDialogWith(R.id.c0).dismiss();

        // story/8 matches none of the named branches and gets the page with no video, which is
        // expected to bring the same c0 dialog.
        typeAndDownload(activity, "http://www.facebook.com/story/8");
        await(() -> shownDialogWith(R.id.c0) != null);
    }

    @Test
    public void sharedLinkOpensTheLinkTabWhichResolvesIt() throws Exception {
        pages = new LinkPages();
        // A plain-text share is expected to finish ShareActivity at once and start FilesActivity
        // on tab 0.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://www.facebook.com/video/9");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).setup().get();
        assertTrue(share.isFinishing());
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(FilesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(FilesActivity.tabIndexKey, -1));

        // The started intent is reused as it is; open only sets its class, so the extras carry the
        // shared link into the link tab, which resolves it.
        FilesActivity activity = open(next);
        await(() -> shownDialogWith(R.id.kb) != null);
        assertEquals("http://www.facebook.com/video/9",
                ((EditText) activity.findViewById(R.id.link_input)).getText().toString());

        // A non-text type still finishes the share screen, but nothing is started, so the queue
        // yields null.
        Intent other = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_TEXT, "x");
        share = Robolectric.buildActivity(ShareActivity.class, other).setup().get();
        assertTrue(share.isFinishing());
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void notificationTapReadsTheClipboardLink() throws Exception {
        pages = new LinkPages();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The link is on the clipboard before the screen opens; with KEY_EXTRA_TYPE set to 0, the
        // screen is expected to read it into the field and resolve it.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "http://www.facebook.com/video/5"));
        FilesActivity activity = open(new Intent().putExtra(FilesActivity.tabIndexKey, 0).putExtra("KEY_EXTRA_TYPE", 0));
        await(() -> shownDialogWith(R.id.kb) != null);
        assertEquals("http://www.facebook.com/video/5",
                ((EditText) activity.findViewById(R.id.link_input)).getText().toString());
    }
}
