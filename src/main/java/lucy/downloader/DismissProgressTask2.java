package lucy.downloader;

import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.view.CardAdLayout;

final class DismissProgressTask2 implements Runnable {
    final DownloadLinkFragment fragment;

    DismissProgressTask2(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The shared loading flag is cleared first; the ad is shown again only if the fragment still
     * has an ad layout.
     */
    @Override
    public final void run() {
        FacebookActivity.Companion.setLoading(false);
        CardAdLayout adLayout = DownloadLinkFragment.getAdLayout(fragment);
        if (adLayout != null) {
            adLayout.setAdVisible(true);
        }
    }
}
