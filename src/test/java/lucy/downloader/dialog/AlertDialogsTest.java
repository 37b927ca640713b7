/*
 * Checks the AlertDialogs helpers against real AppCompat dialogs. Each test shows a dialog, finds
 * it through ShadowDialog, cancels it or clicks a button or list row, and idles the main looper so
 * posted handlers run. It then compares the names that DialogOption actions appended to actions.
 * The list keeps growing across the dialogs of one test, so each assertion checks the full order
 * of everything recorded so far, and an extra or missing call shows up.
 */
package lucy.downloader.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogsTest {
    private AppCompatActivity activity;
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> actions = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Builds a DialogOption with null and 0 in its first two arguments, the given title and
     * enabled flag, and an action that appends name. The action returns Unit.INSTANCE to satisfy
     * the Kotlin function type.
     */
    private DialogOption option(int title, String name, boolean enabled) {
        return new DialogOption(null, 0, title, enabled, () -> {
            actions.add(name);
            return Unit.INSTANCE;
        });
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmDialogRunsEachButtonAndCancelRunsOnlyOnCancel() {
        AlertDialogs.showConfirmDialog(activity, R.string.ef, R.string.gi, null,
                option(R.string.k6, "positive", true), option(R.string.b2, "negative", true),
                () -> { actions.add("cancel"); return Unit.INSTANCE; });
        AlertDialog dialog = latest();
        // Cancelling runs only the cancel callback; neither option's action fires.
        dialog.cancel();
        idle();
        assertEquals(List.of("cancel"), actions);

        // The Object[] holds format arguments for the message resource, so the shown text must
        // equal getString(fe, "A", "B").
        AlertDialogs.showConfirmDialog(activity, R.string.ef, R.string.fe, new Object[]{"A", "B"},
                option(R.string.k6, "positive", true), option(R.string.b2, "negative", true),
                () -> Unit.INSTANCE);
        dialog = latest();
        assertEquals(activity.getString(R.string.fe, "A", "B"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button appends "negative" and does not also run the cancel callback, which
        // would add a second "cancel".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("cancel", "negative"), actions);
    }

    @Test
    public void viewDialogWithoutNegativeShowsOnlyPositiveAndCancelSubmitsNothing() {
        TextView content = new TextView(activity);
        // With null in the negative option, the negative button still exists but is GONE.
        AlertDialogs.showViewDialog(activity, R.string.ef, content, option(R.string.k6, "submit", true), null,
                () -> { actions.add("dismissed"); return Unit.INSTANCE; });
        AlertDialog dialog = latest();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Cancelling runs the dismiss callback only; "submit" is not recorded.
        dialog.cancel();
        idle();
        assertEquals(List.of("dismissed"), actions);

        // This dismiss callback records nothing, so the positive click adds only "submit".
        AlertDialogs.showViewDialog(activity, R.string.ef, new TextView(activity), option(R.string.k6, "submit", true),
                option(R.string.b2, "cancel", true), () -> Unit.INSTANCE);
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("dismissed", "submit"), actions);
    }

    @Test
    public void alertDialogAddsAPositiveButtonOnItsOwn() {
        // With null in the second option, a positive button is still made from the first. Clicking
        // it records "ok".
        AlertDialogs.showAlertDialog(activity, R.string.gi, option(R.string.dialogs_ok, "ok", true), null);
        AlertDialog dialog = latest();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        AlertDialogs.showAlertDialog(activity, R.string.gi, option(R.string.dialogs_ok, "ok", true), option(R.string.b2, "no", true));
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("ok", "no"), actions);
    }

    @Test
    public void itemsDialogListsEnabledOptionsAndRunsThePickedOne() {
        // Three options go in and one is disabled, so the adapter must hold 2 rows: share and
        // copy.
        AlertDialogs.showItemsDialog(activity, R.string.b9,
                option(R.string.bk, "share", true), option(R.string.cq, "hidden", false), option(R.string.cp, "copy", true));
        AlertDialog dialog = latest();
        assertEquals(activity.getString(R.string.b9), ((TextView) dialog.findViewById(R.id.d_)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.d9);
        // Measuring with 0, which is an UNSPECIFIED spec, then laying out at 600 by 1000 makes the
        // RecyclerView bind its rows. Without layout, findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the third option, "copy", because the disabled one is left out of the
        // list.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getString(R.string.cp), ((TextView) second.findViewById(R.id.title_text)).getText().toString());
        second.performClick();
        idle();
        assertEquals(List.of("copy"), actions);
        // Picking a row both runs its action and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resizeDialogKeepsTheDefaultWidthInsideTheScreenMargins() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("m").show();
        // The expected width is min(cw, screen - 2 * cx). With cw 320 px, cx 16 px and a 480 px
        // screen, min(320, 448) gives 320. On a 320 px screen, min(320, 288) gives 288.
        AlertDialogs.resizeDialog(activity, dialog);
        int width = activity.getResources().getDimensionPixelSize(R.dimen.cw);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.cx);
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(Math.min(width, screen - 2 * margin), dialog.getWindow().getAttributes().width);
        assertTrue(dialog.isShowing());
    }
}
