/*
 * Builds NewSettingsActivity and drives its PreferenceFragment rows by key. It calls their click
 * and change listeners directly instead of touching views. It then checks stored AppSettings
 * values, started intents, shown dialogs and the locale chosen for later activities. setUp writes
 * two switch values into the application-wide settings before the activity is built, so the rows
 * show them on creation. The last test calls DownloadNotifier directly to check that the
 * completion notice obeys its switch.
 */
package lucy.downloader.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.lucy.videodownloaderforfacebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Locale;

import lucy.downloader.BrowserApp;
import lucy.downloader.MainActivity;
import lucy.downloader.download.DownloadItem;
import lucy.downloader.download.DownloadMonitor;
import lucy.downloader.download.notification.DownloadNotifier;
import lucy.downloader.instagram.settings.activity.NewSettingsActivity;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.settings.activity.StorageSettingActivity;
import lucy.downloader.utils.LocaleUtils2;

@RunWith(RobolectricTestRunner.class)
public class NewSettingsActivityTest {
    private Application app;
    private AppSettings settings;
    private NewSettingsActivity activity;
    private PreferenceFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same settings object the activity reads, so values written here are the ones the
        // rows show.
        settings = BrowserApp.getApplication().getPreferences();
        settings.setAutoDownload(true);
        settings.setCompleteNotification(false);
        activity = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
        // Looked up after setup, once the activity has been created and resumed and the fragment
        // is attached.
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_fragment);
    }

    private Preference pref(String key) {
        Preference preference = fragment.findPreference(key);
        // The key doubles as the failure message, so a missing row names itself.
        assertNotNull(key, preference);
        return preference;
    }

    private void click(String key) {
        Preference preference = pref(key);
        // Goes straight to the row's click listener, then idles so any dialog or activity it posts
        // is in place before checks.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowStoredValuesAndSwitchesStoreChanges() {
        // The version row's title is the l9 string followed by the version name, which is 1.0
        // here.
        assertEquals(activity.getString(R.string.l9) + "1.0", pref("version").getTitle().toString());
        CheckBoxPreference quick = (CheckBoxPreference) pref("quick_download_mode");
        CheckBoxPreference notice = (CheckBoxPreference) pref("download_complete_noti");
        assertTrue(quick.isChecked());
        assertFalse(notice.isChecked());

        // The checkboxes themselves are never toggled, so these pass only if the change listeners
        // write the new values into AppSettings.
        quick.getOnPreferenceChangeListener().onPreferenceChange(quick, false);
        notice.getOnPreferenceChangeListener().onPreferenceChange(notice, true);
        assertFalse(settings.isAutoDownload());
        assertTrue(settings.isCompleteNotification());
    }

    @Test
    public void downloadFolderAsksForStorageThenOpensThePicker() {
        // Storage is not granted yet, so the first effect of the row is Android's permission
        // request.
        click("download");
        // First Android's permission request; the answer comes back through the activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 with both results 0, which is PackageManager.PERMISSION_GRANTED. With
        // that answer the activity goes on to StorageSettingActivity.
        activity.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{0, 0});
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StorageSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void feedbackAndPrivacyGoBackToTheBrowser() throws Exception {
        click("privacy");
        // Privacy starts MainActivity and finishes the settings screen.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Reading a first byte greater than zero shows the asset exists and does not start empty.
        try (InputStream page = app.getAssets().open("privacy_policy.html")) {
            assertTrue(page.read() > 0);
        }
        // The first activity is finishing, so the feedback click needs a freshly built activity
        // and fragment.
        activity = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_fragment);
        click("feedback");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disclaimerAndRateOpenTheirDialogs() {
        click("disclaimer");
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        // The dialog's text must include the bn string, and clicking the other view must dismiss
        // it.
        String text = ((TextView) disclaimer.findViewById(R.id.n4)).getText().toString();
        assertTrue(text.contains(activity.getString(R.string.bn)));
        disclaimer.findViewById(R.id.n5).performClick();
        assertFalse(disclaimer.isShowing());

        click("rate");
        Dialog rate = ShadowDialog.getLatestDialog();
        // A different dialog that is showing proves the rate row opened its own dialog rather than
        // reusing the disclaimer.
        assertTrue(rate != disclaimer && rate.isShowing());
    }

    @Test
    public void languageChoiceIsStoredAndSeenByTheNextActivity() {
        // Starting from index 0 makes choosing 1 a real change. The last line puts 0 back so later
        // tests begin from the same locale.
        LocaleUtils2.getInstance(app).setLocaleIndex(0);
        click("language");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 is German in R.array.a and DownloadConstants.supportedLocales.
        DialogSingleChoiceExtKt.checkItem(dialog, 1);
        // The positive action stores the checked index. Idling lets any work it posted finish
        // before the index is read.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, LocaleUtils2.getInstance(app).getLocaleIndex());

        // A newly built activity must come up in the stored language. This shows the choice is
        // applied when each activity is created, not only to the screen that made it.
        NewSettingsActivity next = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();
        assertEquals(Locale.GERMAN.getLanguage(), next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        LocaleUtils2.getInstance(app).setLocaleIndex(0);
    }

    @Test
    public void completionNoticeFollowsItsSwitch() throws Exception {
        DownloadItem item = new DownloadItem();
        item.id = 77;
        item.fileName = "a.mp4";
        item.status = 8;
        // The added item may not be visible at once, so the loop polls up to 100 times at 20 ms,
        // about 2 s, until getDownload finds it.
        DownloadMonitor.getInstance().addDownload(false, item.id, item);
        for (int i = 0; i < 100 && DownloadMonitor.getInstance().getDownload(item.id) == null; i++) {
            Thread.sleep(20);
        }
        // The notifier keeps the NotificationManager of the first application in this JVM.
        Field field = DownloadNotifier.class.getDeclaredField("nm");
        field.setAccessible(true);
        // The field is static, so get takes null. cancelAll clears notices left by earlier tests
        // that reached the same manager.
        NotificationManager nm = (NotificationManager) field.get(null);
        nm.cancelAll();
        new DownloadNotifier().onDownloadStatusChanged(item.id, 8, 0);
        // The switch is off from setUp, so nothing is posted. The expected id is the download id
        // plus 4096, so 77 gives 4173.
        assertNull(shadowOf(nm).getNotification(77 + 4096));
        // Turning the switch on takes effect on the next call, with no need to rebuild the
        // notifier.
        settings.setCompleteNotification(true);
        new DownloadNotifier().onDownloadStatusChanged(item.id, 8, 0);
        assertNotNull(shadowOf(nm).getNotification(77 + 4096));
    }
}
