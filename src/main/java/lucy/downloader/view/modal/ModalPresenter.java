/*
 * Turns a page's alert and confirm calls into AlertDialogs whose exits all answer the JsResult, so
 * the waiting script can resume.
 */
package lucy.downloader.view.modal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Shows a page's JavaScript alert and confirm boxes as dialogs and answers the page.
 */
public final class ModalPresenter {

    /** alert(): one OK button; any way of closing answers the page. */
    public void showAlert(Activity activity, String message, JsResult result) {
        // A button click dismisses without cancelling, so the cancel listener covers only back and
        // other cancels, and the result is answered once.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new Answer(result, true))
                .setOnCancelListener(new Answer(result, true))
                .show();
    }

    /** confirm(): OK confirms, Cancel or back cancels. */
    public void showConfirm(Activity activity, String message, JsResult result) {
        // OK confirms; Cancel and any cancel of the dialog answer false to the script.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new Answer(result, true))
                .setNegativeButton(android.R.string.cancel, new Answer(result, false))
                .setOnCancelListener(new Answer(result, false))
                .show();
    }

    /**
     * One listener type for both clicks and cancels; confirm fixes which answer it gives, whatever
     * button or way of closing led here.
     */
    static final class Answer implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        private final JsResult result;
        private final boolean confirm;

        Answer(JsResult result, boolean confirm) {
            this.result = result;
            this.confirm = confirm;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            answer();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            answer();
        }

        private void answer() {
            if (confirm) {
                result.confirm();
            } else {
                result.cancel();
            }
        }
    }
}
