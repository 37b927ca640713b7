package lucy.downloader.utils;

import android.app.Activity;
import android.content.Intent;

import com.lucy.videodownloaderforfacebook.R;

/**
 * Shares a piece of text (a link) through the system share sheet of the given activity.
 */
public final class DialogHelper {
    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the chooser for a plain-text share of text; a non-null subject is sent along with it.
     */
    public void show(String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null subject is left out of the intent rather than sent empty.
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // The chooser shows the system picker every time instead of a remembered default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.bk)));
    }
}
