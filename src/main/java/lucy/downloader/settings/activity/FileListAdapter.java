/*
 * Backs the folder list in the location picker. The activity passes in already sorted directories
 * through setFiles, and getView binds each row to the folder name, a posted task that fills the
 * info line, and a click listener that navigates into that folder. Recycled rows keep their child
 * views in a holder stored in the row's tag.
 */
package lucy.downloader.settings.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class FileListAdapter extends BaseAdapter {
    final LocationSelectionActivity activity;
    Context context;
    List<File> files;
    private final LayoutInflater inflater;

    FileListAdapter(LocationSelectionActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        files = new ArrayList<>();
    }

    /**
     * Copies into the adapter's own list instead of keeping the caller's list, because navigateTo
     * can pass a fixed-size Arrays.asList view; an empty input leaves the list empty.
     */
    public void setFiles(List<File> newFiles) {
        files.clear();
        files.addAll(newFiles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        File file = files.get(position);

        // Only newly inflated rows look up their child views; recycled rows reuse the holder in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bk, parent, false);
            FileViewHolder holder = new FileViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.ib);
            holder.infoView = (TextView) convertView.findViewById(R.id.i7);
            convertView.setTag(holder);
        }

        FileViewHolder holder = (FileViewHolder) convertView.getTag();
        holder.nameView.setText(file.getName());
        TextView dateView = holder.infoView;
        // The info text is filled later on the activity's handler, so counting a folder's
        // subfolders happens after getView returns, not while the row is being bound.
        activity.handler.post(new ItemInfoUpdater(this, file, dateView));
        // The listener is replaced on every bind because a recycled row may previously have shown
        // a different folder.
        convertView.setOnClickListener(new FileClickListener(this, file));

        return convertView;
    }
}
