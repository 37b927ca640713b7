/*
 * Once the permission is granted, builds and shows the video download dialog with SD, HD and watch
 * actions. onGranted wires the buttons and starts a size request for the SD URL. When a video id
 * is present, it also starts an HD lookup on the shared executor, and the lookup's callback fills
 * in the HD row. Views sit in Ref.ObjectRef holders that the listener and runnable classes read
 * later.
 */
package lucy.downloader.browser.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import com.anthonycr.grant.PermissionsResultAction;
import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Ref;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.executor.SharedTaskExecutor;
import lucy.downloader.download.DownloadConstants;
import lucy.downloader.facebook.FacebookVideoResolver;
import lucy.downloader.network.FileSizeRequest;

public final class VideoDialogTask extends PermissionsResultAction {
    final FacebookActivity activity;
    final String videoId;
    final String videoUrl;

    VideoDialogTask(FacebookActivity activity, String videoId, String videoUrl) {
        super();
        this.activity = activity;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onGranted() {
        // While a dialog is already up the flag stays set, so a second grant returns without
        // building another dialog.
        if (!DownloadConstants.enabled) {
            View view = View.inflate((Context)activity, R.layout.b4, null);
            Ref.ObjectRef hdImageHolder = new Ref.ObjectRef();
            hdImageHolder.element = view.findViewById(R.id.fb);

            Ref.ObjectRef hdProgressHolder = new Ref.ObjectRef();
            hdProgressHolder.element = view.findViewById(R.id.fc);

            ImageView hdImage = (ImageView) hdImageHolder.element;
            // The HD icon stays hidden and its spinner shows until an HD link resolves.
            hdImage.setVisibility(View.GONE);
            ProgressBar hdProgress = (ProgressBar) hdProgressHolder.element;
            hdProgress.setVisibility(View.VISIBLE);

            AlertDialog dialog = new AlertDialog.Builder((Context)activity).setView(view).create();

            // If show throws, the method returns before setting the flag or wiring anything, so a
            // later grant can try again.
            try {
                dialog.show();
            } catch (Exception ignored) {
                return;
            }

            // Set only after a successful show; DialogResetListener clears it on dismiss.
            DownloadConstants.enabled = true;

            Analytics.getInstance().logEvent("video_dialog_show");
            dialog.setOnDismissListener((DialogInterface.OnDismissListener) DialogResetListener.INSTANCE);
            View closeButton = dialog.findViewById(R.id.ci);
            if (closeButton != null) {
                closeButton.setOnClickListener(new CloseDialogClickListener(dialog));
            }
            Analytics.getInstance().logEvent("video_dialog_resolution_sd_show");

            // Kept in a holder because the SD listener and the HD callback both read the SD URL
            // from it.
            Ref.ObjectRef videoUrlHolder = new Ref.ObjectRef();
            videoUrlHolder.element = videoUrl;
            View sdButton = dialog.findViewById(R.id.kb);
            if (sdButton != null) {
                sdButton.setOnClickListener(new SdDownloadClickListener(this, videoUrlHolder, dialog));
            }

            View watchButton = dialog.findViewById(R.id.np);
            if (watchButton != null) {
                watchButton.setOnClickListener(new WatchVideoClickListener(this, dialog));
            }

            // kc shows the SD size and fe the HD size; each is filled by its own size request.
            Ref.ObjectRef sizeViewHolder = new Ref.ObjectRef();
            sizeViewHolder.element = dialog.findViewById(R.id.kc);
            Ref.ObjectRef sizeHolder = new Ref.ObjectRef();
            sizeHolder.element = dialog.findViewById(R.id.fe);

            // The SD size is requested for videoUrl while the HD link is resolved separately below.
            FileSizeRequest.fetchMediaInfoAsync(videoUrl)
                    .subscribeOn(this.activity.getSubscriber())
                    .observeOn(this.activity.getObserver())
                    .subscribe(new FileSizeConsumer(this, sizeViewHolder));

            // A new resolver for each dialog, held so that FetchVideoUrlRunnable can call it from
            // the shared executor.
            Ref.ObjectRef resolverHolder = new Ref.ObjectRef();
            resolverHolder.element = new FacebookVideoResolver();
            Ref.ObjectRef loadingHolder = new Ref.ObjectRef();
            // The view with id fd is hidden by either fallback path and, once an HD URL arrives,
            // becomes the HD download button.
            loadingHolder.element = dialog.findViewById(R.id.fd);

            // With no video id there is nothing to resolve, so the fallback view replaces the
            // loader after 1500 ms.
            if (TextUtils.isEmpty(videoId)) {
                activity.getHandler().postDelayed(new ShowFallbackRunnable(dialog, loadingHolder), 1500);
            } else {
                // The lookup result goes to VideoUrlCallback, which either schedules the fallback
                // or shows the HD row and requests its size.
                SharedTaskExecutor.getInstance().execute(new FetchVideoUrlRunnable(this, resolverHolder, dialog, loadingHolder, hdImageHolder, hdProgressHolder,  videoUrlHolder, sizeHolder));
            }
        }
    }

    /**
     * Denial does nothing: no dialog is shown and the flag keeps its value.
     */
    @Override
    public void onDenied(String permission) {
    }
}
