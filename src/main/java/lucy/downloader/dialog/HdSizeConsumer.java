package lucy.downloader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.media.model.MediaInfo;

/**
 * Shows the fetched HD file size in the dialog once the size lookup completes.
 */
final class HdSizeConsumer<T> implements io.reactivex.functions.Consumer<MediaInfo> {
    final HdResolutionTask task;

    @Override
    public void accept(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            long dataLength = mediaInfo.size;
            if (dataLength > 0) {
                AlertDialog dialog = task.owner.getDialog();
                if (dialog != null) {
                    View findViewById = dialog.findViewById(R.id.fe);
                    if ((TextView) findViewById != null) {
                        Context context = (Context) task.owner.getActivity();
                        // Only the formatted text uses the full long value, for example 1536000
                        // gives about "1.5 MB".
                        String size = Formatter.formatFileSize(context, mediaInfo.size);
                        ((TextView) findViewById).setText(size);
                    }
                }
                // The size view is looked up again, and made visible only after its text has been
                // set.
                AlertDialog dialog1 = task.owner.getDialog();
                if (dialog1 != null) {
                    View findViewById2 = dialog1.findViewById(R.id.fe);
                    if ((TextView) findViewById2 != null) {
                        ((TextView) findViewById2).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    HdSizeConsumer(HdResolutionTask task) {
        this.task = task;
    }
}
