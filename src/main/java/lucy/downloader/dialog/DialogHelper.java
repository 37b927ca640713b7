/*
 * Static builders for alert dialogs and for a bottom share sheet. Each builder copies its non-null
 * strings onto an AppCompat AlertDialog.Builder. It then attaches small listener objects that turn
 * button clicks into DialogCallback.onResult calls, with 0 for the positive button and 1 for the
 * negative one. The resource-id entry points turn ids into strings first, treating id 0 as absent,
 * so a missing title or button is simply not added. An exception from showing or resizing is
 * caught and logged rather than passed to the caller.
 */
package lucy.downloader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.download.DownloadItem;

public class DialogHelper {
    /**
     * Id 0 becomes null, which the builders read as "leave this part out". Any other id is looked
     * up as a string resource.
     */
    private static String getStringOrNull(Context context, int resId) {
        return resId == 0 ? null : context.getString(resId);
    }


    /**
     * Logs that the share prompt was shown, then shows a confirm dialog. Its ShareAppCallback
     * shares the app on the positive button and logs a "later" event on the negative one.
     */
    public static void showShareDialog(Context activity, int strTitle, int strMessage, int strPositiveBtnLabel, int strNegativeBtnLabel, String url) {
        Analytics.getInstance().logEvent("share_app_show");
        showOptionsDialog(activity, strTitle, strMessage, strPositiveBtnLabel, strNegativeBtnLabel, new ShareAppCallback(activity));
    }

    /**
     * Each id goes through getStringOrNull, so passing 0 omits that part. For example,
     * strNegativeBtnLabel 0 gives a dialog with only a positive button.
     */
    public static void showOptionsDialog(Context context, int strTitle, int strMessage, int strPositiveBtnLabel, int strNegativeBtnLabel, DialogCallback callback) {
        showConfirmDialog(context,
                getStringOrNull(context, strTitle),
                getStringOrNull(context, strMessage),
                getStringOrNull(context, strPositiveBtnLabel),
                getStringOrNull(context, strNegativeBtnLabel),
                callback
        );
    }

    /**
     * Shows layoutId as a bottom sheet with two rows, each of which shares item's file and then
     * dismisses the dialog. The layout must contain both rows (R.id.fw and R.id.ei). If a row is
     * missing, its setOnClickListener throws before show, the exception is swallowed and nothing
     * appears.
     */
    public static void  showCustomDialog(final Context context, final int layoutId, final DownloadItem item){
        try {
            final Dialog dialog = new Dialog(context, R.style.en);
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(view);
            // Gravity BOTTOM with a MATCH_PARENT width and WRAP_CONTENT height makes the dialog
            // span the screen width and sit at its bottom edge.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.nx);
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout instaLayout = view.findViewById(R.id.fw);
            instaLayout.setOnClickListener(new InstagramShareClickListener(context, item, dialog));
            LinearLayout layoutFacebook  = view.findViewById(R.id.ei);
            layoutFacebook.setOnClickListener(new FacebookShareClickListener(context, item, dialog));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a text-entry dialog. OK passes the field's text as onResult(0, text), and Cancel
     * passes onResult(1, -1). Each String argument may be null to leave its part out, except
     * strHint, which is applied as given.
     */
    public static void showInputDialog(
            Context context,
            String strTitle,
            String strMessage,
            String strHint,
            String strText,
            String strLabel,
            String strPositiveBtnLabel,
            String strNegativeBtnLabel,
            DialogCallback callback,
            DialogInputCallback inputCallback) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.h);

        if (strTitle != null) {
            builder.setTitle(strTitle);
        }
        if (strMessage != null) {
            builder.setMessage(strMessage);
        }
        // Inflating with the builder's themed context rather than the caller's gives the custom
        // view the dialog's theme.
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        // The layout must hold the EditText R.id.d8 and the TextView R.id.kz. A null from either
        // lookup makes the setters below throw outside the try block.
        View dialogLayout = inflater.inflate(R.layout.at, null);
        EditText editEdit = dialogLayout.findViewById(R.id.d8);
        TextView labelEdit = dialogLayout.findViewById(R.id.kz);

        // The text is prefilled into the field. With no label, the label is set INVISIBLE rather
        // than GONE, so its space is kept.
        editEdit.setHint(strHint);
        if (strText != null) {
            editEdit.setText(strText);
        }
        if (strLabel != null) {
            labelEdit.setText(strLabel);
        } else {
            labelEdit.setVisibility(View.INVISIBLE);
        }
        builder.setView(dialogLayout);
        if (strPositiveBtnLabel != null) {
            // The listener keeps the EditText itself and reads its text only at click time, so
            // edits made after showing are the ones reported.
            builder.setPositiveButton(strPositiveBtnLabel, new InputOkListener(callback, editEdit));
        }
        if (strNegativeBtnLabel != null) {
            builder.setNegativeButton(strNegativeBtnLabel, new InputCancelListener(callback));
        }

        // Both show and resize sit inside the try block, so an exception from either is logged as
        // a bad token instead of reaching the caller.
        try {
            androidx.appcompat.app.AlertDialog dialog = builder.show();
            AlertDialogs.resizeDialog(context, dialog);
        } catch (Exception ex) {
            Log.e("DialogHelp", "bad token");
        }

    }

    /**
     * Shows a message dialog with up to two buttons. The positive button reports onResult(0) and
     * the negative one onResult(1) through callback, which may be null.
     */
    public static void showConfirmDialog(Context context, String strTitle, String strMessage,
                                         String strPositiveBtnLabel, String strNegativeBtnLabel,
                                         DialogCallback callback) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.h);
        if (strTitle != null) builder.setTitle(strTitle);
        if (strMessage != null) builder.setMessage(strMessage);
        // Each button is added only when its label is non-null. With both labels null, the dialog
        // has no buttons and its listeners never fire.
        if (strPositiveBtnLabel != null) {
            builder.setPositiveButton(strPositiveBtnLabel, new OkCallbackListener(callback));
        }
        if (strNegativeBtnLabel != null) {
            builder.setNegativeButton(strNegativeBtnLabel, new CancelCallbackListener(callback));
        }
        try {
            // Button colors are set only after the dialog is shown, since the buttons do not
            // exist before that. A failure here skips only the resize.
            androidx.appcompat.app.AlertDialog dialog = builder.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BrowserApp.getInstance().getResources().getColor(R.color.a9));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BrowserApp.getInstance().getResources().getColor(R.color.a9));
            AlertDialogs.resizeDialog(context, dialog);
        } catch (Exception ex) {
            Log.e("DialogHelp", "bad token" + ex.getCause());
        }

    }

    /**
     * Shows a checkable list built from items, with checkedItems giving each entry's starting
     * state. The positive button reports onResult(0, states) with one boolean per item, and the
     * negative button reports onResult(1, -1).
     */
    public static void showMultiChoiceDialog(Context context, String strTitle, String strMessage,
                                             String[] items, boolean[] checkedItems, String strPositiveBtnLabel, String strNegativeBtnLabel, DialogCallback callback) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.h);
        if (strTitle != null) {
            builder.setTitle(strTitle);
        }
        if (strMessage != null) {
            builder.setMessage(strMessage);
        }
        // No per-item listener is passed. MultiChoiceClickListener reads the checked positions
        // from the ListView when the positive button is pressed.
        builder.setMultiChoiceItems(items, checkedItems, null);
        if (strPositiveBtnLabel != null) {
            builder.setPositiveButton(strPositiveBtnLabel, new MultiChoiceClickListener(items, callback));
        }
        if (strNegativeBtnLabel != null) {
            builder.setNegativeButton(strNegativeBtnLabel, new NegativeChoiceListener(callback));
        }
        try {
            androidx.appcompat.app.AlertDialog dialog = builder.show();
            // The buttons are recolored after the dialog is shown. A failure skips only the resize.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BrowserApp.getInstance().getResources().getColor(R.color.a9));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BrowserApp.getInstance().getResources().getColor(R.color.a9));
            AlertDialogs.resizeDialog(context, dialog);
        } catch (Exception ex) {
            Log.e("DialogHelp", "bad token");
        }
    }
}
