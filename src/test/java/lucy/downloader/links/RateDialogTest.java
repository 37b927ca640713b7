/*
 * Checks RateDialog under Robolectric. show builds a dialog from an icon, a title, an app name
 * given as text and as a string resource, three stat strings, a color flag and a
 * RateDialogListener. The test listener appends each callback's name to calls, so both which
 * callbacks fire and their order can be asserted. The tests pair list mode with color 1 and dialog
 * mode with color 0, and then check the texts, the positive button's color, which parts are shown,
 * and that a click reports and dismisses. A finishing activity must get no dialog and no callback.
 */
package lucy.downloader.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Activity activity;
    /**
     * JUnit makes a new test instance per test, so calls starts empty each time and index 0 is
     * always the first callback.
     */
    private final List<String> calls = new ArrayList<>();
    private final RateDialogListener listener = new RateDialogListener() {
        @Override public void onNegativeClick() { calls.add("negative"); }
        @Override public void onPositiveClick() { calls.add("positive"); }
        @Override public void onDialogShown() { calls.add("shown"); }
    };

    @Before
    public void setUp() {
        // A plain set-up Activity hosts the dialog; finishingActivityShowsNothing finishes it
        // before calling show.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Passes fixed texts, varying only the mode and the color flag, and returns whatever dialog
     * ShadowDialog saw last.
     */
    private Dialog show(boolean dialogMode, int color) {
        new RateDialog(activity).show(dialogMode, R.drawable.cz, "Try our app", "Sister App", R.string.app_name,
                "4.5", "1,000", "1M+", color, listener);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listModeFillsStatsAndPositiveClickReportsAndDismisses() {
        // List mode with color 1: onDialogShown is reported first, the stat texts are filled, and
        // the app name comes from the string resource. The positive button is drawn in
        // rate_accent, and its click reports positive and closes the dialog.
        Dialog dialog = show(false, 1);
        assertTrue(dialog.isShowing());
        assertEquals("shown", calls.get(0));
        assertEquals("Try our app", ((TextView) dialog.findViewById(RateDialogIds.title)).getText().toString());
        assertEquals("4.5", ((TextView) dialog.findViewById(RateDialogIds.rates)).getText().toString());
        assertEquals("1M+", ((TextView) dialog.findViewById(RateDialogIds.installCount)).getText().toString());
        assertEquals(activity.getString(R.string.app_name), ((TextView) dialog.findViewById(RateDialogIds.appName)).getText().toString());
        Button positive = dialog.findViewById(RateDialogIds.positiveButton);
        assertEquals(activity.getResources().getColor(R.color.rate_accent), positive.getCurrentTextColor());

        positive.performClick();
        assertEquals("positive", calls.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogModeShowsRateNowHidesStatsAndNegativeClickReports() {
        // Dialog mode with color 0: the positive button reads rate_now in rate_normal, the app
        // name comes from the plain text argument, and buttonsLayout is gone.
        Dialog dialog = show(true, 0);
        Button positive = dialog.findViewById(RateDialogIds.positiveButton);
        assertEquals(activity.getString(R.string.rate_now), positive.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.rate_normal), positive.getCurrentTextColor());
        assertEquals("Sister App", ((TextView) dialog.findViewById(RateDialogIds.appName)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(RateDialogIds.buttonsLayout).getVisibility());

        // The negative button must report negative as the second call, after shown, and close the
        // dialog.
        dialog.findViewById(RateDialogIds.negativeButton).performClick();
        assertEquals("negative", calls.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishingActivityShowsNothing() {
        activity.finish();
        // reset clears dialogs recorded by earlier shows, so a null latest dialog proves this show
        // created none.
        ShadowDialog.reset();
        new RateDialog(activity).show(true, R.drawable.cz, "t", "a", R.string.app_name, "", "", "", 0, listener);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(calls.isEmpty());
    }
}
