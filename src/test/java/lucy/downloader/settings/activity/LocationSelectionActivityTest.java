/*
 * Builds a small folder tree under the external storage root and points the stored download
 * location at that root. It then drives LocationSelectionActivity through its list rows and
 * confirm view. A last test drives StorageSettingActivity with two registered volumes. Results are
 * read from the application-wide AppSettings and from whether the activity is finishing.
 */
package lucy.downloader.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import lucy.downloader.BrowserApp;
import lucy.downloader.preferences.AppSettings;

/** The storage screen, and folder choice under the external storage root, which Robolectric keeps in a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectionActivityTest {
    private AppSettings settings;
    private File root;

    @Before
    public void setUp() {
        settings = BrowserApp.getApplication().getPreferences();
        // Mounted, so the root counts as writable. One test switches to read-only later to check
        // the refusal.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        // Two visible folders and one dot-folder, with Movies/Clips giving two levels to walk
        // down.
        new File(root, "Movies/Clips").mkdirs();
        new File(root, "Download").mkdirs();
        new File(root, ".hidden").mkdirs();
        // The browser opens at the root. The refusal test shows that this value survives
        // unchanged.
        settings.setDownloadLocation(root.getPath());
    }

    private LocationSelectionActivity start() {
        LocationSelectionActivity activity = Robolectric.buildActivity(LocationSelectionActivity.class).setup().get();
        // Idles so the folder listing is filled in before any test reads the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds an entry by file name and clicks a row built by the adapter for it. This works without
     * the ListView being laid out, and an unknown name fails with an AssertionError.
     */
    private void open(LocationSelectionActivity activity, String name) {
        ListView list = activity.findViewById(R.id.ez);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((File) list.getAdapter().getItem(i)).getName().equals(name)) {
                // getView with no view to recycle builds a fresh row, and that row's click handler
                // is what opens the folder.
                list.getAdapter().getView(i, null, list).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void browsesVisibleFoldersAndStoresAWritableChoice() {
        LocationSelectionActivity activity = start();
        ListView list = activity.findViewById(R.id.ez);
        // Only Download and Movies are listed, because the dot-folder is hidden, and Download
        // comes first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Download", ((File) list.getAdapter().getItem(0)).getName());

        open(activity, "Movies");
        open(activity, "Clips");
        LinearLayout crumbs = activity.findViewById(R.id.mh);
        // Root, Movies and Clips give three crumbs. The first is labelled with the iv string
        // rather than a path.
        assertEquals(3, crumbs.getChildCount());
        assertEquals(activity.getString(R.string.iv), ((TextView) crumbs.getChildAt(0).findViewById(R.id.ic)).getText().toString());

        // Confirming stores the folder currently open, the deepest one reached, and finishes the
        // screen.
        activity.findViewById(R.id.iw).performClick();
        assertEquals(new File(root, "Movies/Clips").getPath(), settings.getDownloadLocation());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readOnlyStorageIsRefused() {
        LocationSelectionActivity activity = start();
        open(activity, "Download");
        // The state changes after browsing, so the writability check has to happen when
        // confirming, not when the screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        activity.findViewById(R.id.iw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // A dialog is shown instead of storing anything: the location keeps the root from setUp
        // and the screen stays open.
        assertEquals(root.getPath(), settings.getDownloadLocation());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storageScreenOpensTheBrowserOrStoresARemovableVolume() {
        Context app = BrowserApp.getApplication();
        // A sibling folder of the root gives the removable volume a real path to point at.
        File card = new File(root.getParentFile(), "card");
        card.mkdirs();
        StorageManager sm = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        // A primary internal volume and a removable one, both mounted. The adapter lists one row
        // per volume.
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("int", root, "Internal", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("card", card, "Card", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        StorageSettingActivity activity = Robolectric.buildActivity(StorageSettingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.kr);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.lm).getVisibility());

        // Picking the internal row opens the folder browser without storing anything.
        shadowOf(list).performItemClick(0);
        assertEquals(LocationSelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Picking the removable row asks for confirmation. Accepting stores that volume's Download
        // subfolder, not its root.
        shadowOf(list).performItemClick(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new File(card, "Download").getPath(), settings.getDownloadLocation());
    }
}
