/*
 * Runnable that reports a link-parse failure: it writes the failed url back into the link input,
 * turns that text red, shows a short toast and logs the downloadwithlink_parseurl_fail event with
 * the url in a bundle.
 */
package lucy.downloader;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.analytics.Analytics;

final class ParseFailureTask implements Runnable {
    final DownloadLinkFragment fragment;
    final String url;

    @Override
    public final void run() {
        // The input view is looked up and null-checked separately for each step, so when it is
        // absent only the text steps are skipped while the toast and event still run.
        EditText editText = (EditText) fragment._$_findCachedViewById(ToolViewIds.link_input);
        if (editText != null) {
            editText.setText(url);
        }
        EditText editText2 = (EditText) fragment._$_findCachedViewById(ToolViewIds.link_input);
        if (editText2 != null) {
            editText2.setTextColor(Color.RED);
        }
        Toast.makeText(DownloadLinkFragment.getContextOf(fragment), R.string.fb, Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Analytics.getInstance().logEventWithBundle("downloadwithlink_parseurl_fail", bundle);
    }

    ParseFailureTask(DownloadLinkFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }
}
