package lucy.downloader;

import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.view.CardAdLayout;

/**
 * Posted 200 ms after the Downloads tab button is tapped in the link tab.
 */
final class DownloadsTabTask implements Runnable {
    final DownloadLinkFragment fragment;

    DownloadsTabTask(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The shared loading flag is cleared first; the ad is shown again only if the fragment still
     * has an ad layout.
     */
    @Override
    public final void run() {
        // Cleared even when there is no ad layout to show again.
        FacebookActivity.Companion.setLoading(false);
        // Null when the fragment's view is gone by the time this task runs.
        CardAdLayout adLayout = DownloadLinkFragment.getAdLayout(fragment);
        if (adLayout != null) {
            adLayout.setAdVisible(true);
        }
    }
}
