/*
 * Posted 200 ms after the downloads-tab click. It clears the activity's pending tab-ad flag and
 * turns card-ad refresh back on, skipping the refresh step when the activity has no card ad
 * layout.
 */
package lucy.downloader.browser.activity;

import lucy.downloader.view.CardAdLayout;

final class DownloadsTabDelayRunnable implements Runnable {
    final DownloadsTabClickListener owner;

    DownloadsTabDelayRunnable(DownloadsTabClickListener downloadsTabClickListener) {
        this.owner = downloadsTabClickListener;
    }

    @Override
    public final void run() {
        FacebookActivity.Companion.setTabAdPending(false);
        CardAdLayout cardAdLayout = FacebookActivity.getCardAdLayout(this.owner.activity);
        if (cardAdLayout != null) {
            cardAdLayout.setAdRefreshEnabled(true);
        }
    }
}
