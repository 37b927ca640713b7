/*
 * Handles the guide dialog's try button: opens FilesActivity, then dismisses the dialog held by
 * reference, logging analytics events before and after.
 */
package lucy.downloader.browser.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Ref;
import lucy.downloader.analytics.Analytics;

final class OpenFilesClickListener implements View.OnClickListener {
    final FacebookActivity activity;
    final Ref.ObjectRef dialog;

    OpenFilesClickListener(FacebookActivity activity, Ref.ObjectRef dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

  @Override
    public final void onClick(View v) {
      Analytics.getInstance().logEvent("home_url_tab_click");
        Intent intent = new Intent((Context)activity, FilesActivity.class);
        // The tab index travels as an int extra under the key from getTabIndexKey; here it is
        // always 0.
        intent.putExtra(FilesActivity.companion.getTabIndexKey(), 0);
        activity.startActivity(intent);
      Analytics.getInstance().logNewUserEvent("downloadwithlink_show");
        ((AlertDialog)dialog.element).dismiss();
        Analytics.getInstance().logEvent("urlguide_diaglog_try_click");
    }
}
