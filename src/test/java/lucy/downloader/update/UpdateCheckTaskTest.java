/*
 * Checks the update flow, which compares a remote versioncode value with the installed version. It
 * covers a manual check from the settings version row, and UpdateCheckTask run directly with
 * different mode numbers. Values are put straight into FirebaseRemoteConfig's active map through
 * reflection and cleared after each test. AsyncTask work runs inline, so idling the main looper
 * delivers every result.
 */
package lucy.downloader.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lucy.videodownloaderforfacebook.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import lucy.downloader.instagram.settings.activity.NewSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTaskTest {
    private Application app;
    private NewSettingsActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs each AsyncTask background step on the calling thread, so idling the main looper is
        // all a test needs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The map belongs to the instance getInstance returns, so without clearing, values would
        // carry into the next test.
        remoteValues().clear();
    }

    /** The remote config stand-in's active values (no config server here). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> remoteValues() throws Exception {
        Field field = FirebaseRemoteConfig.class.getDeclaredField("active");
        field.setAccessible(true);
        // field.get returns the live map, so put and remove change what the next check reads.
        return (Map<String, String>) field.get(FirebaseRemoteConfig.getInstance());
    }

    private void clickVersion() {
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_fragment);
        Preference version = fragment.findPreference("version");
        // Calls the version row's click listener, the manual check, then idles so its toast or
        // started activity is in place.
        version.getOnPreferenceClickListener().onPreferenceClick(version);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerRemoteVersionOpensTheStore() throws Exception {
        // 999 is above the installed version code, so the check opens the store page as a view
        // intent.
        remoteValues().put("versioncode", "999");
        clickVersion();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void sameOrMissingVersionSaysUpToDate() throws Exception {
        // A remote value of 1 matches this build, giving the fg toast and no activity. A missing
        // value gives the same toast.
        remoteValues().put("versioncode", "1");
        clickVersion();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.fg), ShadowToast.getTextOfLatestToast());

        remoteValues().remove("versioncode");
        // Resetting first means the second assertion can only pass on a toast from the second
        // click.
        ShadowToast.reset();
        clickVersion();
        assertEquals(app.getString(R.string.fg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void automaticCheckShowsNotificationOrDialogs() {
        // The fourth argument picks the outcome. 1 posts notification id 300 instead of showing a
        // dialog.
        new UpdateCheckTask(activity, "1.0", 0, 1, "t", "m").execute();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(300));

        // 3 shows a dialog with the given title and message and with its g5 view gone.
        new UpdateCheckTask(activity, "1.0", 0, 3, "Title", "Message").execute();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog forced = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals(android.view.View.GONE, forced.findViewById(R.id.g5).getVisibility());
        assertEquals("Title", ((android.widget.TextView) forced.findViewById(R.id.d1)).getText().toString());
        assertEquals("Message", ((android.widget.TextView) forced.findViewById(R.id.mf)).getText().toString());
        // Clicking through starts a view intent but leaves the dialog showing, so this path cannot
        // dismiss it.
        forced.findViewById(R.id.nd).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        // Back from the store without updating: the forced dialog is still there.
        assertTrue(forced.isShowing());
    }
}
