/*
 * Tests DownloadActionDialogs under Robolectric on a real activity. Each test opens a dialog, taps
 * a row of its list through pick, and then checks what followed: the clipboard, the toast, the
 * started share activity, the TaskStore table, and the calls recorded from the DownloadView proxy.
 * Both scheduler arguments are trampoline, so store work finishes on the test thread before the
 * next assertion runs.
 */
package lucy.downloader.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lucy.videodownloaderforfacebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import lucy.downloader.contract.DownloadView;
import lucy.downloader.data.task.TaskStore;

@RunWith(RobolectricTestRunner.class)
public class DownloadActionDialogsTest {
    private static final String URL = "https://video.example/clip.mp4";
    private AppCompatActivity activity;
    private TaskStore store;
    private ClipboardManager clipboard;
    private DownloadActionDialogs dialogs;
    private final List<String> viewCalls = new ArrayList<>();
    private DownloadView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        store = new TaskStore(activity.getApplication());
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        dialogs = new DownloadActionDialogs(store, null, clipboard, Schedulers.trampoline(), Schedulers.trampoline());
        // The proxy stands in for every DownloadView method. It records only the method name in
        // viewCalls and returns null, so a test can assert which callbacks ran.
        view = (DownloadView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{DownloadView.class},
                (proxy, method, args) -> { viewCalls.add(method.getName()); return null; });
    }

    /**
     * A RecyclerView builds no view holders until it is measured and laid out, so the list is
     * sized to 600 by 1000 first; without that, findViewHolderForAdapterPosition returns null.
     * After the click the main looper is idled so posted work runs, and by then the dialog must be
     * closed.
     */
    private View pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.d9);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return row;
    }

    @Test
    public void urlDialogCopiesAndSharesTheLink() {
        dialogs.showUrlActionDialog(activity, view, URL);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(URL, ((TextView) dialog.findViewById(R.id.d_)).getText().toString());
        View copy = pick(1);
        assertEquals(activity.getString(R.string.cp), ((TextView) copy).getText().toString());
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());

        // A second dialog is opened because pick left the first one dismissed. Row 0 starts an
        // activity whose intent wraps the send intent in EXTRA_INTENT.
        dialogs.showUrlActionDialog(activity, view, URL);
        pick(0);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void optionsDialogClearsTheStoreThenTellsTheView() {
        ContentValues row = new ContentValues();
        row.put("url", URL);
        row.put("title", "clip");
        // The row goes straight into the download table, and the count of one confirms the fixture
        // before the dialog acts on it.
        store.getWritableDatabase().insert("download", null, row);
        assertEquals(1, store.getAllDownloads().blockingGet().size());

        dialogs.showDownloadOptionsDialog(activity, view, URL);
        pick(0);
        assertEquals(0, store.getAllDownloads().blockingGet().size());
        // Exactly one view callback is allowed, and it must be handleDownloadDeleted.
        assertEquals(List.of("handleDownloadDeleted"), viewCalls);
    }
}
