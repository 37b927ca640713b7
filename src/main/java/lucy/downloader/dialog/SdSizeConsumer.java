/*
 * RxJava consumer that puts the fetched SD file size into the dialog's R.id.kc view and then makes
 * that view visible.
 */
package lucy.downloader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.media.model.MediaInfo;

final class SdSizeConsumer implements io.reactivex.functions.Consumer<MediaInfo> {
    final SdResolutionTask task;

    @Override
    public void accept(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            long dataLength = mediaInfo.size;
            // Only a positive byte count is shown. A null MediaInfo, or a size of 0 or less,
            // leaves the size view as the layout set it.
            if (dataLength > 0) {
                AlertDialog dialog = this.task.owner.getDialog();
                if (dialog != null) {
                    View sizeView = dialog.findViewById(R.id.kc);
                    if (sizeView != null) {
                        Context context = task.owner.getActivity();
                        // formatFileSize gives a short localized size with a unit. The cast below
                        // requires R.id.kc to be a TextView.
                        String size = Formatter.formatFileSize(context, mediaInfo.size);
                        ((TextView) sizeView).setText(size);
                    }
                }
                // The view is made visible after its text is set, so it never appears empty when a
                // size arrived.
                dialog = task.owner.getDialog();
                if (dialog != null) {
                    View sizeView = dialog.findViewById(R.id.kc);
                    if (sizeView != null) {
                        sizeView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    SdSizeConsumer(SdResolutionTask task) {
        this.task = task;
    }
}
