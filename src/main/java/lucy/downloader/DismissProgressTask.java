package lucy.downloader;

/**
 * Posted to the UI thread to close the fragment's progress dialog.
 */
final class DismissProgressTask implements Runnable {
    final DownloadLinkFragment fragment;

    DismissProgressTask(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Must run on the UI thread, because it closes a dialog.
        fragment.dismissProgressDialog();
    }
}
