/*
 * Shows the downloads screen's native ad once an ad load reports ready, fetching the ad from the
 * slot_downloads_native loader.
 */
package lucy.downloader.download;

import lucy.downloader.analytics.Analytics;
import lucy.ad.network.Ad;
import lucy.ad.network.AdLoader;
import lucy.ad.network.NoOpAdListener;

class AdLoadCallback extends NoOpAdListener {
    final DownloadingListFragment fragment;

    AdLoadCallback(DownloadingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        // Display is skipped when the fragment is hidden or detached, but the success event is
        // still logged.
        if (!fragment.isHidden() && fragment.getActivity() != null) {
            Ad stickyAd = AdLoader.forSlot("slot_downloads_native", fragment.getActivity()).getAd();
            fragment.showNativeAd(fragment.getActivity(), stickyAd);
        }
        Analytics.getInstance().logEvent("ad_downloads_adrequest_success");
    }
}
