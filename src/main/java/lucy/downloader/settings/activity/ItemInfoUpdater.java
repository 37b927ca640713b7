/*
 * Runnable posted for each bound row. It fills the row's info line with the file's last-modified
 * date, formatted as dd/MM/yyyy, and the number of entries that the activity's directory filter
 * accepts.
 */
package lucy.downloader.settings.activity;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;

class ItemInfoUpdater implements Runnable {
    final FileListAdapter adapter;
    final File file;
    final TextView dateView;

    ItemInfoUpdater(FileListAdapter adapter, File file, TextView textView) {
        this.adapter = adapter;
        this.file = file;
        dateView = textView;
    }

    @Override
    public void run() {
        int count = 0;
        if (file.isDirectory()) {
            File[] items = file.listFiles(adapter.activity.directoryFilter);
            // listFiles returns null for an unreadable directory, and the count then stays 0; a
            // plain file also shows 0.
            if (items != null) count = items.length;
        }

        dateView.setText(String.format(adapter.context.getResources().getString(R.string.el), DateFormat.format("dd/MM/yyyy", file.lastModified()), count));
    }
}
