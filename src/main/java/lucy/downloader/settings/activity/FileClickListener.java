/*
 * Click handler for one folder row, holding that row's file, so that tapping the row makes the
 * owning activity navigate into that folder and reload the list and breadcrumbs.
 */
package lucy.downloader.settings.activity;

import android.view.View;

import java.io.File;

class FileClickListener implements View.OnClickListener {
    final FileListAdapter adapter;
    final File file;

    FileClickListener(FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.navigateTo(file.getPath());
    }
}
