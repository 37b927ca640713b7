package lucy.downloader.browser.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import com.anthonycr.a.c_2;
import com.lucy.videodownloaderforfacebook.R;

import e.e.b.v;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.config.ConfigLoader;
import lucy.downloader.download.DownloadConstants;
import lucy.downloader.facebook.FacebookVideoResolver;
import lucy.downloader.media.FileSizeRequest;

/**
 * Builds and shows the video download dialog. The static enabled flag allows only one dialog at a
 * time; it is set after a successful show and cleared on dismiss.
 */
public final class VideoDialogTask extends c_2 {
    final FacebookActivity activity;
    final String pageName;
    final String videoId;

    VideoDialogTask(FacebookActivity activity, String pageName, String videoId) {
        super();
        this.activity = activity;
        this.pageName = pageName;
        this.videoId = videoId;
    }

    @Override
    public void a() {
        if (!DownloadConstants.enabled) {
            View view = View.inflate((Context)activity, R.layout.b4, null);
            v hdImageHolder = new v();
            hdImageHolder.a = view.findViewById(R.id.fb);

            v hdProgressHolder = new v();
            hdProgressHolder.a = view.findViewById(R.id.fc);

            ImageView hdImage = (ImageView) hdImageHolder.a;
            // 8 is View.GONE and 0 is View.VISIBLE: the HD icon stays hidden and its spinner shows
            // until an HD link resolves.
            hdImage.setVisibility(8);
            ProgressBar hdProgress = (ProgressBar) hdProgressHolder.a;
            hdProgress.setVisibility(0);

            p dialog = new q((Context)activity).b(view).b();

            // If showing fails, the method returns before setting the flag, so a later attempt can
            // still open a dialog.
            try {
                dialog.show();
            } catch (Exception ignored) {
                return;
            }

            DownloadConstants.enabled = true;

            Analytics.getInstance().logEvent("video_dialog_show");
            dialog.setOnDismissListener((DialogInterface.OnDismissListener) DialogResetListener.INSTANCE);
            View closeButton = dialog.findViewById(R.id.ci);
            if (closeButton != null) {
                closeButton.setOnClickListener(new CloseDialogClickListener(dialog));
            }
            Analytics.getInstance().logEvent("video_dialog_resolution_sd_show");

            v pageUrlHolder = new v();
            pageUrlHolder.a = ("https://www.facebook.com/" + pageName);
            View sdButton = dialog.findViewById(R.id.kb);
            if (sdButton != null) {
                sdButton.setOnClickListener(new SdDownloadClickListener(this, pageUrlHolder, dialog));
            }

            View watchButton = dialog.findViewById(R.id.np);
            if (watchButton != null) {
                watchButton.setOnClickListener(new WatchVideoClickListener(this, dialog));
            }

            v sizeViewHolder = new v();
            sizeViewHolder.a = dialog.findViewById(R.id.kc);
            v sizeHolder = new v();
            sizeHolder.a = dialog.findViewById(R.id.fe);

            // The SD size is requested for videoId while the HD link is resolved separately below.
            FileSizeRequest.fetchContentHeader(videoId)
                    .b(this.activity.getSubscriber())
                    .a(this.activity.getObserver())
                    .a(new FileSizeConsumer(this, sizeViewHolder));

            v resolverHolder = new v();
            resolverHolder.a = new FacebookVideoResolver();
            v loadingHolder = new v();
            loadingHolder.a = dialog.findViewById(R.id.fd);

            // With no page name there is nothing to resolve, so the fallback view replaces the
            // loader after 1500 ms.
            if (TextUtils.isEmpty(pageName)) {
                activity.getHandler().postDelayed(new ShowFallbackRunnable(dialog, loadingHolder), 1500);
            } else {
                ConfigLoader.getInstance().execute(new FetchVideoUrlRunnable(this, resolverHolder, dialog, loadingHolder, hdImageHolder, hdProgressHolder,  pageUrlHolder, sizeHolder));
            }
        }
    }

    @Override
    public void a(String url) {
    }
}
