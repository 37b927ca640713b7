package lucy.downloader.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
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

import java.io.File;

import lucy.downloader.BrowserApp;
import lucy.downloader.preferences.AppSettings;

/** Folder choice under the external storage root, which Robolectric keeps in a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectionActivityTest {
    private AppSettings settings;
    private File root;

    @Before
    public void setUp() {
        settings = BrowserApp.getApplication().getPreferences();
        root = Environment.getExternalStorageDirectory();
        new File(root, "Movies/Clips").mkdirs();
        new File(root, "Download").mkdirs();
        new File(root, ".hidden").mkdirs();
        settings.setDownloadLocation(root.getPath());
    }

    private LocationSelectionActivity start() {
        LocationSelectionActivity activity = Robolectric.buildActivity(LocationSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void open(LocationSelectionActivity activity, String name) {
        ListView list = activity.findViewById(R.id.ez);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((File) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.getAdapter().getView(i, null, list).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void readOnlyStorageIsRefused() {
        LocationSelectionActivity activity = start();
        open(activity, "Download");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        activity.findViewById(R.id.iw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(root.getPath(), settings.getDownloadLocation());
        assertFalse(activity.isFinishing());
    }
}
