package lucy.downloader;

import android.view.View;

/**
 * The Paste button: puts the clipboard link into the input field.
 */
final class PasteButtonClickListener implements View.OnClickListener {
    final DownloadLinkFragment fragment;

    PasteButtonClickListener(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment reads the clipboard and fills the field; this listener only forwards the
        // click.
        fragment.pasteClipboardLink();
    }
}
