package lucy.downloader.browser.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import lucy.downloader.analytics.Analytics;

final class BackKeyLogListener implements DialogInterface.OnKeyListener {
    public static final BackKeyLogListener INSTANCE = new BackKeyLogListener();

  @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 logs only the first press. Returning false lets the dialog still
        // handle back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
              Analytics.getInstance().logEvent("urlguide_diaglog_back");
            }
        }

        return false;
    }
}
