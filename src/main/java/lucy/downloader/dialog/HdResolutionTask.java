/*
 * Runnable that fills in the HD row of a resolution dialog held by a ProgressDialogHolder. With no
 * URL, it schedules HdShowFallbackRunnable 1.5 s later to swap the resolution view for the action
 * view. Otherwise it reveals the HD layout, hides its spinner and makes the row start a download
 * through HdDownloadClickListener. It then fetches media info on the activity's network scheduler
 * and hands the result to HdSizeConsumer on the main scheduler.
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

final class HdResolutionTask implements Runnable {
    final String url;
    final ProgressDialogHolder owner;
    final String title;

    HdResolutionTask(ProgressDialogHolder owner, String url, String title) {
        this.owner = owner;
        this.url = url;
        this.title = title;
    }

    public final void run() {
        // A null or empty URL takes the fallback path. If the resolution view is null, nothing is
        // scheduled and the dialog is left unchanged.
        if (TextUtils.isEmpty(this.url)) {
            View resolutionView = this.owner.getResolutionView();
            if (resolutionView != null) {
                resolutionView.postDelayed(new HdShowFallbackRunnable(this), 1500L);
                return;
            }
            return;
        }
        Analytics.getInstance().logEvent("downloadwithlink_resolution_hd_show");
        View primaryLayout = this.owner.getPrimaryLayout();
        if (primaryLayout != null) {
            primaryLayout.setVisibility(View.VISIBLE);
        }
        ProgressBar primaryProgress = this.owner.getPrimaryProgress();
        if (primaryProgress != null) {
            primaryProgress.setVisibility(View.GONE);
        }
        AlertDialog dialog = this.owner.getDialog();
        if (dialog != null) {
            // The click handler is attached only on this branch, so the HD row reacts to taps only
            // once a URL is known.
            View row = dialog.findViewById(R.id.fd);
            if (row != null) {
                row.setOnClickListener(new HdDownloadClickListener(this));
            }
        }
        io.reactivex.Maybe<MediaInfo> sizeSource = FileSizeRequest.fetchMediaInfoAsync(this.url);
        FilesActivity activity = this.owner.getActivity();
        io.reactivex.Maybe<MediaInfo> subscribedSource = sizeSource.subscribeOn(activity != null ? activity.getNetworkScheduler() : null);
        // The activity is fetched again before observeOn, so each scheduler comes from the
        // holder's current activity.
        activity = this.owner.getActivity();
        subscribedSource.observeOn(activity != null ? activity.getMainScheduler() : null).subscribe(new HdSizeConsumer(this));
    }
}
