package lucy.downloader;

import android.app.Activity;

import lucy.downloader.utils.BackgroundTask;

/**
 * Background step for a link that passed the check (from the clipboard or shared in): hands it to
 * the fragment on the UI thread, which shows it and starts resolving it.
 */
final class UrlDownloadAction implements BackgroundTask {
    final DownloadLinkFragment fragment;
    final String url;

    UrlDownloadAction(DownloadLinkFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onRun() {
        Activity activity = DownloadLinkFragment.getContextOf(fragment);
        if (activity != null) {
            activity.runOnUiThread(() -> fragment.startDownloadFromLink(url));
        }
    }
}
