/*
 * Caches one row's name and info text views so that a recycled row can be rebound without looking
 * them up again.
 */
package lucy.downloader.settings.activity;

import android.widget.TextView;

class FileViewHolder {
    final FileListAdapter adapter;
    TextView nameView;
    TextView infoView;

    FileViewHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
