/*
 * A Kotlin zero-argument lambda, so it can be handed to any code that takes a Function0.
 */
package lucy.downloader.dialog;

import android.app.Activity;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lucy.downloader.extensions.ClipboardHelper;

/**
 * Copies the link through the clipboard manager held by the dialogs object, then shows a long
 * toast.
 */
final class CopyLinkAction extends Lambda implements Function0 {
    final Activity activity;
    final String link;
    final DownloadActionDialogs dialogs;

    CopyLinkAction(DownloadActionDialogs downloadActionDialogs, String link, Activity activity) {
        // Arity zero, matching Function0.
        super(0);
        this.dialogs = downloadActionDialogs;
        this.link = link;
        this.activity = activity;
    }

    public final void copyLinkAndNotify() {
        ClipboardHelper.copyToClipboard(DownloadActionDialogs.getClipboardManager(dialogs), link);
        Toast.makeText(activity, "Link copied", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns Unit.INSTANCE, as a Function0 standing for a Unit-returning lambda must;
     * FunctionAction checks that this result is not null.
     */
    @Override
    public Object invoke() {
        copyLinkAndNotify();
        return Unit.INSTANCE;
    }
}
