/*
 * Receives fetched media info for an ImageDownloadDialog and, only for a non-null result with a
 * positive size, stores that size and shows it formatted.
 */
package lucy.downloader.dialog;

import android.text.format.Formatter;

import io.reactivex.functions.Consumer;
import lucy.downloader.media.model.MediaInfo;

class FileSizeConsumer implements Consumer<MediaInfo> {
    final ImageDownloadDialog dialog;

    FileSizeConsumer(ImageDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(final MediaInfo mediaInfo) {
        if (mediaInfo!=null && mediaInfo.size>0){
            dialog.fileSize = mediaInfo.size;
            dialog.mLengthView.setText(Formatter.formatFileSize(dialog.context, dialog.fileSize));

        }
    }
}
