package lucy.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "download_complete_fb" (extra "path") when a download has finished and refreshes the
 * tip bubble that points at the Downloads tab.
 */
final class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadLinkFragment fragment;

    DownloadCompleteReceiver(DownloadLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast may arrive after the fragment's view is gone; nothing is updated then.
        if ("download_complete_fb".equals(intent.getAction()) && fragment.getView() != null) {
            fragment.updateFacebookTabState();
        }
    }
}
