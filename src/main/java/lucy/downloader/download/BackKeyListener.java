package lucy.downloader.download;

import android.content.DialogInterface;
import android.view.KeyEvent;

import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FilesActivity;

/**
 * Dialog key listener that makes Back close the activity the same way FinishOnClickListener does.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final DownloadingListFragment fragment;

    BackKeyListener(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                fragment.getActivity().finish();
                FacebookActivity.getInstance().getHandler().sendEmptyMessage(FilesActivity.Companion.getFinishMessage());
            } catch (Exception e) { }
        }
        // Returns true for every key, so the dialog consumes all keys, not only Back.
        return true;
    }
}
