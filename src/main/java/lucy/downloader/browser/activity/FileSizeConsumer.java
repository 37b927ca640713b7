/*
 * Receives the result of VideoDialogTask's size request for the SD URL and shows the size,
 * formatted for the activity's locale, in the size view held in sizeViewHolder.
 */
package lucy.downloader.browser.activity;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;
import lucy.downloader.media.model.MediaInfo;

final class FileSizeConsumer implements io.reactivex.functions.Consumer<MediaInfo>  {
    final VideoDialogTask outer;
    final Ref.ObjectRef sizeViewHolder;

    FileSizeConsumer(VideoDialogTask outer, Ref.ObjectRef sizeViewHolder) {
        this.outer = outer;
        this.sizeViewHolder = sizeViewHolder;
    }

    @Override
    public void accept(MediaInfo contentHeader) {
        if (contentHeader != null) {
            // A null header or a size of 0 or less leaves both text and visibility untouched, so
            // the view keeps the state the layout gave it.
            if (contentHeader.size.longValue() > 0) {
                TextView sizeView = (TextView)this.sizeViewHolder.element;
                if (sizeView != null) {

                    sizeView.setText(Formatter.formatFileSize((Context)this.outer.activity, contentHeader.size.longValue()));
                }

                // Made visible only after its text is set, so it never appears with empty or old
                // text.
                sizeView = (TextView)this.sizeViewHolder.element;
                if (sizeView != null) {
                    sizeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
