/*
 * Runnable that prepares the SD row of a resolution dialog held by a ProgressDialogHolder. With no
 * URL, it posts SdShowFallbackRunnable on the footer view 1.5 s later to hide the footer and show
 * the close view. Otherwise it reveals the SD layout, removes its spinner and binds the row to
 * SdDownloadClickListener. It then requests media info on the activity's network scheduler and
 * delivers it to SdSizeConsumer on the main scheduler.
 */
package lucy.downloader.dialog;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.analytics.Analytics;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.network.FileSizeRequest;
import lucy.downloader.media.model.MediaInfo;

final class SdResolutionTask implements Runnable {
    final String url;
    final ProgressDialogHolder owner;
    final String title;

    SdResolutionTask(ProgressDialogHolder owner, String url, String title) {
        this.owner = owner;
        this.url = url;
        this.title = title;
    }

    public final void run() {
        // A null or empty URL takes the fallback path. If the footer view is null, no fallback is
        // posted and the dialog stays as it was.
        if (TextUtils.isEmpty(this.url)) {
            View footerView = this.owner.getFooterView();
            if (footerView != null) {
                footerView.postDelayed(new SdShowFallbackRunnable(this), 1500L);
                return;
            }
            return;
        }
        Analytics.getInstance().logEvent("downloadwithlink_resolution_sd_show");
        View secondaryLayout = this.owner.getSecondaryLayout();
        if (secondaryLayout != null) {
            secondaryLayout.setVisibility(View.VISIBLE);
        }
        ProgressBar secondaryProgress = this.owner.getSecondaryProgress();
        if (secondaryProgress != null) {
            secondaryProgress.setVisibility(View.GONE);
        }
        AlertDialog dialog = this.owner.getDialog();
        if (dialog != null) {
            // The row R.id.kb gets its download handler only when a URL exists, so before this it
            // does nothing when tapped.
            View row = dialog.findViewById(R.id.kb);
            if (row != null) {
                row.setOnClickListener(new SdDownloadClickListener(this));
            }
        }
        io.reactivex.Maybe<MediaInfo> sizeSource = FileSizeRequest.fetchMediaInfoAsync(this.url);
        FilesActivity activity = this.owner.getActivity();
        io.reactivex.Maybe<MediaInfo> subscribedSource = sizeSource.subscribeOn(activity != null ? activity.getNetworkScheduler() : null);
        // The activity is read again before observeOn, so the observing scheduler comes from the
        // holder's current activity.
        activity = this.owner.getActivity();
        subscribedSource.observeOn(activity != null ? activity.getMainScheduler() : null).subscribe(new SdSizeConsumer(this));
    }
}
