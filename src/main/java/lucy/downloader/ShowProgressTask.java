/*
 * Runnable that builds a new ProgressDialog on the fragment's activity, stores it in the fragment,
 * then reads it back through the getter to set its message, block cancelling by outside touch and
 * show it.
 */
package lucy.downloader;

import android.app.ProgressDialog;

import com.lucy.videodownloaderforfacebook.R;

final class ShowProgressTask implements Runnable {
    final DownloadLinkFragment fragment;

    ShowProgressTask(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setProgressDialog(new ProgressDialog(fragment.getActivity()));
        ProgressDialog progressDialog = fragment.getProgressDialog();
        if (progressDialog != null) {
            progressDialog.setMessage(fragment.getString(R.string.c3));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }
}
