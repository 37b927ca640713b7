/*
 * Handler that runs fragment UI updates chosen by msg.what: 12 dismisses a showing dialog and
 * resets the url, 101 clears the loading state, and 102 clears it and turns the link input text
 * red; 1 and any other value do nothing.
 */
package lucy.downloader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("HandlerLeak")
public final class UiHandler extends Handler {
    final DownloadLinkFragment fragment;

    UiHandler(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        switch (msg.what) {
            case 1:
                break;
            case 12:
                // Any exception in the dialog check lands in the catch, which still resets the
                // url; for example, if getDialog returns non-null at the first call and null at
                // the second, showing stays null, throwNpe throws and the catch resets it.
                try {
                    if (DownloadLinkFragment.getDialog(fragment) != null) {
                        Dialog dialog = DownloadLinkFragment.getDialog(fragment);
                        Boolean showing;
                        if (dialog != null) {
                            showing = Boolean.valueOf(dialog.isShowing());
                        } else {
                            showing = null;
                        }
                        if (showing == null) {
                            Intrinsics.throwNpe();
                        }
                        if (showing.booleanValue()) {
                            Dialog showingDialog = DownloadLinkFragment.getDialog(fragment);
                            if (showingDialog != null) {
                                showingDialog.dismiss();
                            }
                            // The url is reset here only when a dialog was showing; with no dialog
                            // at all, neither this line nor the catch runs.
                            DownloadLinkFragment.resetUrl(fragment, null);
                        }
                    }
                } catch (Exception unused) {
                    DownloadLinkFragment.resetUrl(fragment, null);
                }
                break;
            case 101:
                DownloadLinkFragment.clearLoading(fragment);
                return;
            case 102:
                DownloadLinkFragment.clearLoading(fragment);
                EditText editText = (EditText) fragment._$_findCachedViewById(ToolViewIds.link_input);
                if (editText != null) {
                    editText.setTextColor(Color.RED);
                    return;
                }
                return;
            default:
        }
    }
}
