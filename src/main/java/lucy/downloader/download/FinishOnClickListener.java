/*
 * Closes the fragment's activity, then posts the finish message to FacebookActivity's handler; any
 * exception, such as a detached fragment's null activity, is swallowed, and the message is then
 * not sent.
 */
package lucy.downloader.download;

import android.view.View;

import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FilesActivity;

class FinishOnClickListener implements View.OnClickListener {
    final DownloadingListFragment fragment;

    FinishOnClickListener(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.getActivity().finish();
            FacebookActivity.getInstance().getHandler().sendEmptyMessage(FilesActivity.Companion.getFinishMessage());
        } catch (Exception e) { }
    }
}
