/*
 * Drives the rating dialog inside a bare activity. setUp shows it with an AppSettings built over
 * its own preferences file. Each test sets a star count on the rating bar and then clicks through
 * or away. The tests check the heading, the enabled state, the stored "rated" flag, the follow-up
 * feedback dialog, the toast and the store intent. Every check reads the dialog captured as the
 * latest one, so setUp must show it before anything else opens a dialog.
 */
package lucy.downloader.ratedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lucy.videodownloaderforfacebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lucy.downloader.preferences.AppSettings;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {
    private AppCompatActivity activity;
    private SharedPreferences prefs;
    private AlertDialog rateDialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A file used only here, so the "rated" flag the tests read can only have been written by
        // this dialog.
        prefs = activity.getSharedPreferences("rate-test", Context.MODE_PRIVATE);
        // The second AppSettings argument is null. show takes the string resource that the first
        // test later expects to find as the dialog's heading.
        new RateUsDialog(activity, false, new AppSettings(prefs, null)).show(R.string.gi);
        // getLatestDialog returns the most recently shown dialog. It must be read straight after
        // show, because the feedback dialog later becomes the latest.
        rateDialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the rating straight on the bar. The dialog's reaction must be synchronous, since the
     * tests assert right after without idling the looper.
     */
    private void rate(int stars) {
        ((MaterialRatingBar) rateDialog.findViewById(R.id.jg)).setRating(stars);
    }

    /**
     * Clicks the jj view and then idles the paused main looper, so anything the click posted has
     * run before the assertions.
     */
    private void clickRate() {
        rateDialog.findViewById(R.id.jj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void starsSetTheTitleAndFewerThanFiveOpenTheFeedbackDialog() {
        assertEquals(activity.getString(R.string.gi), ((TextView) rateDialog.findViewById(R.id.nc)).getText().toString());
        // With no stars yet, clicking through starts disabled, and any rating enables it.
        assertFalse(rateDialog.findViewById(R.id.jj).isEnabled());
        rate(3);
        TextView title = rateDialog.findViewById(R.id.hg);
        assertEquals(activity.getString(R.string.gu), title.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.cw), title.getCurrentTextColor());
        assertEquals(View.GONE, rateDialog.findViewById(R.id.d0).getVisibility());
        assertTrue(rateDialog.findViewById(R.id.jj).isEnabled());
        // Dropping to one star changes the title again, so the title follows every rating change
        // and not only the first.
        rate(1);
        assertEquals(activity.getString(R.string.es), title.getText().toString());

        // With fewer than five stars, clicking through closes this dialog, stores "rated" as true
        // and opens an appcompat feedback dialog, which is now the latest dialog.
        clickRate();
        assertFalse(rateDialog.isShowing());
        assertTrue(prefs.getBoolean("rated", false));
        androidx.appcompat.app.AlertDialog feedback = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.m7)).setText("more formats please");
        // Submitting non-empty text must end in the eg toast once the looper has run.
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.eg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnTheFeedbackDialogSubmitsNothing() {
        rate(2);
        clickRate();
        // Cancelling, as the back key does, must submit nothing. getTextOfLatestToast is null when
        // no toast was shown at all.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        rate(5);
        assertEquals(activity.getString(R.string.fo), ((TextView) rateDialog.findViewById(R.id.hg)).getText().toString());
        clickRate();
        // Five stars skip feedback and start an activity whose data is this package's market
        // details URI. The intent is pinned to the com.android.vending package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void laterOnlyDismisses() {
        // Clicking g4 only dismisses: the flag stays unset and no activity is started.
        rateDialog.findViewById(R.id.g4).performClick();
        assertFalse(rateDialog.isShowing());
        assertFalse(prefs.getBoolean("rated", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
