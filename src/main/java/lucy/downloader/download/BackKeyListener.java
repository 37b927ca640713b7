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
        // Back closes on its release only, so finish runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            try {
                fragment.getActivity().finish();
                FacebookActivity.getInstance().getHandler().sendEmptyMessage(FilesActivity.Companion.getFinishMessage());
            } catch (Exception e) { }
        }
        // Only Back is consumed; other keys, such as volume, go on as usual.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
