/*
 * Run on the UI thread by HeaderSizeConsumer to show the HD file size: sets the text of the view
 * held in sizeHolder, the one with id fe, then makes it visible.
 */
package lucy.downloader.browser.activity;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import lucy.downloader.media.model.MediaInfo;

final class UpdateSizeTextRunnable implements Runnable {
    final HeaderSizeConsumer outer;
    final MediaInfo header;

    UpdateSizeTextRunnable(HeaderSizeConsumer outer, MediaInfo header) {
        this.outer = outer;
        this.header = header;
    }

  @Override
    public final void run() {
        TextView sizeText = (TextView) outer.outer.parent.sizeHolder.element;
        // The view may be missing from the dialog layout, so each step checks for null.
        if (sizeText != null) {
            sizeText.setText(Formatter.formatFileSize((Context)outer.outer.parent.outer.activity, header.size.longValue()));
        }

        sizeText = (TextView) outer.outer.parent.sizeHolder.element;
        if (sizeText != null) {
            sizeText.setVisibility(View.VISIBLE);
        }
    }
}
