/*
 * Exercises DialogHelper's dialogs through Robolectric. Each test shows a dialog on a plain
 * AppCompatActivity, then drives its buttons, list or custom views. It checks either the strings
 * the shared callback added to results or the intents the activity started. The click helper idles
 * the main looper after each button press, so handlers posted there run before any assertion.
 * Since results spans every dialog of a test, one list comparison checks both the order and the
 * arguments of all reported results.
 */
package lucy.downloader.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lucy.videodownloaderforfacebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lucy.downloader.download.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private AppCompatActivity activity;
    private final List<String> results = new ArrayList<>();
    /**
     * Each onResult overload is turned into its own string shape: which; which:carrier;
     * which:'text' quoted, so an empty text shows as ''; or which: followed by x for a checked
     * item and - for an unchecked one.
     */
    private final DialogCallback callback = new DialogCallback() {
        @Override public void onResult(int which) { results.add("" + which); }
        @Override public void onResult(int which, int carrier) { results.add(which + ":" + carrier); }
        @Override public void onResult(int which, String text) { results.add(which + ":'" + text + "'"); }
        @Override public void onResult(int which, boolean[] items) {
            StringBuilder b = new StringBuilder(which + ":");
            for (boolean item : items) b.append(item ? 'x' : '-');
            results.add(b.toString());
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmAndOptionsDialogsReportZeroForOkAndOneForCancel() {
        // The positive button of the confirm dialog reports 0 through the single-int overload and
        // closes the dialog.
        DialogHelper.showConfirmDialog(activity, "Title", "Message", "OK", "Cancel", callback);
        AlertDialog dialog = latest();
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());

        // Title 0 here and a negative click: the options dialog reports 1, which gives results 0
        // then 1.
        DialogHelper.showOptionsDialog(activity, 0, R.string.gi, R.string.dialogs_ok, R.string.b2, callback);
        click(latest(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("0", "1"), results);
    }

    @Test
    public void optionsDialogLeavesOutALabelGivenAsZero() {
        // A negative label of 0 leaves that button GONE, while the positive button stays VISIBLE.
        DialogHelper.showOptionsDialog(activity, R.string.ef, R.string.gi, R.string.dialogs_ok, 0, callback);
        AlertDialog dialog = latest();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void inputDialogSendsTheTextAnEmptyNameAndCancel() {
        // The field starts with the given text "clip", and the size line kz shows "12 MB". The
        // text typed before the positive click is what gets reported, which gives 0:'renamed'.
        DialogHelper.showInputDialog(activity, null, null, "hint", "clip", "12 MB", "OK", "Cancel", callback, null);
        AlertDialog dialog = latest();
        EditText field = dialog.findViewById(R.id.d8);
        assertEquals("clip", field.getText().toString());
        assertEquals("12 MB", ((TextView) dialog.findViewById(R.id.kz)).getText().toString());
        field.setText("renamed");
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        // With null text and null size, kz is INVISIBLE rather than GONE, and the positive click
        // reports the empty field as 0:''.
        DialogHelper.showInputDialog(activity, "Rename", null, "hint", null, null, "OK", "Cancel", callback, null);
        dialog = latest();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.kz).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        // Cancel reports through the two-int overload as 1:-1 and ignores the field's text "x".
        DialogHelper.showInputDialog(activity, "Rename", null, "hint", "x", null, "OK", "Cancel", callback, null);
        click(latest(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("0:'renamed'", "0:''", "1:-1"), results);
    }

    @Test
    public void multiChoiceDialogShowsItemsAndReportsTheCheckedOnesOnce() {
        // Items start as checked, unchecked, unchecked. Clicking position 2 checks c, so the
        // positive button reports 0:x-x, and reports it once.
        DialogHelper.showMultiChoiceDialog(activity, "Pick", null, new String[]{"a", "b", "c"},
                new boolean[]{true, false, false}, "OK", "Cancel", callback);
        AlertDialog dialog = latest();
        ListView list = dialog.getListView();
        assertNotNull(list);
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(2);
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        // Even with null in the checked array, the dialog shows, and cancel reports 1:-1 through
        // the two-int overload.
        DialogHelper.showMultiChoiceDialog(activity, "Pick", null, new String[]{"a"}, null, "OK", "Cancel", callback);
        click(latest(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("0:x-x", "1:-1"), results);
    }

    @Test
    public void repostSheetSharesTheFileToFacebookOrInstagramAndCloses() throws Exception {
        // A real empty file in the app's files directory gives the item an existing path for the
        // share intents.
        File file = new File(activity.getFilesDir(), "clip.mp4");
        assertTrue(file.createNewFile());
        DownloadItem item = new DownloadItem();
        item.filePath = file.getPath();
        DialogHelper.showCustomDialog(activity, R.layout.cr, item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ei closes the sheet and starts an ACTION_SEND intent aimed at the com.facebook.katana
        // package.
        dialog.findViewById(R.id.ei).performClick();
        assertFalse(dialog.isShowing());
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("com.facebook.katana", facebook.getPackage());

        DialogHelper.showCustomDialog(activity, R.layout.cr, item);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fw).performClick();
        assertFalse(dialog.isShowing());
        // fw starts a chooser; the intent inside its EXTRA_INTENT names a component in the
        // com.instagram.android package.
        Intent instagram = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", instagram.getComponent().getPackageName());
    }

    @Test
    public void shareDialogSharesTheAppOnlyOnThePositiveButton() {
        DialogHelper.showShareDialog(activity, R.string.fc, R.string.fd, R.string.k2, R.string.iq, null);
        click(latest(), DialogInterface.BUTTON_NEGATIVE);
        // The negative button starts nothing, so the shadow has no next started activity and
        // returns null.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        DialogHelper.showShareDialog(activity, R.string.fc, R.string.fd, R.string.k2, R.string.iq, null);
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The positive button starts a chooser whose inner ACTION_SEND carries text that contains
        // the app's package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }
}
