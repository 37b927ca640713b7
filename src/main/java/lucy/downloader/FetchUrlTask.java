package lucy.downloader;

import lucy.downloader.facebook.FacebookVideoResolver;

/**
 * Runs on its own thread: fetches and resolves the link (blocking network I/O) in the files
 * screen, which then shows the SD/HD dialog; the result comes back to the fragment's UiHandler
 * (101 found, 102 not found).
 */
final class FetchUrlTask implements Runnable {
    final DownloadLinkFragment fragment;
    final String url;

    FetchUrlTask(DownloadLinkFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        // Blocking network call, so it must not run on the UI thread. The web view, activity and
        // handler are read when the task runs, not when it is made.
        new FacebookVideoResolver().checkVideoUrl(DownloadLinkFragment.getWebView(fragment), url,
                DownloadLinkFragment.getContextOf(fragment), DownloadLinkFragment.getUiHandler(fragment));
    }
}
