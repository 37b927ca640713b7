package lucy.downloader;

import android.app.Activity;

import lucy.ad.network.AdLoader;
import lucy.ad.network.NoOpAdListener;

/**
 * Shows the link tab's native ad card once the "slot_home_native" ad has loaded, unless the tab
 * is hidden or detached by then.
 */
final class HomeNativeAdListener extends NoOpAdListener {
    final DownloadLinkFragment fragment;

    HomeNativeAdListener(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        Activity activity = fragment.getActivity();
        // The ad may finish loading after the tab was hidden or detached; nothing is shown then.
        if (!fragment.isHidden() && activity != null) {
            // Reads the slot's cached ad at this moment rather than keeping one from the request.
            fragment.showNativeAdCard(activity, AdLoader.get("slot_home_native", activity).getCachedAd());
        }
    }
}
