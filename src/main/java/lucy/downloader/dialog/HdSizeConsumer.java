/*
 * RxJava consumer that writes the fetched HD file size into the dialog's size view and then makes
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

final class HdSizeConsumer implements io.reactivex.functions.Consumer<MediaInfo> {
    final HdResolutionTask task;

    @Override
    public void accept(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            long dataLength = mediaInfo.size;
            // Only a positive size is shown. A null MediaInfo, or a size of 0 or less, leaves the
            // size view in whatever state the layout gave it.
            if (dataLength > 0) {
                AlertDialog dialog = task.owner.getDialog();
                if (dialog != null) {
                    View sizeView = dialog.findViewById(R.id.fe);
                    if (sizeView != null) {
                        Context context = task.owner.getActivity();
                        // Formatter.formatFileSize turns the byte count into a short localized
                        // string with a unit. The view is cast to TextView, so R.id.fe must be
                        // one.
                        String size = Formatter.formatFileSize(context, mediaInfo.size);
                        ((TextView) sizeView).setText(size);
                    }
                }
                // Visibility is set only after the text, so the view appears already holding the
                // formatted size.
                dialog = task.owner.getDialog();
                if (dialog != null) {
                    View sizeView = dialog.findViewById(R.id.fe);
                    if (sizeView != null) {
                        sizeView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    HdSizeConsumer(HdResolutionTask task) {
        this.task = task;
    }
}
