/*
 * Shows one row for each mounted storage volume, with its label, an icon, total and free sizes, a
 * usage bar, and a checkmark on the volume whose path equals the saved download location. The list
 * is the activity's own list, so row positions match the indexes used by onItemClick. Sizes are
 * read again on every bind, so notifyDataSetChanged refreshes both the figures and the checkmark.
 */
package lucy.downloader.settings.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.lucy.videodownloaderforfacebook.R;

import java.util.List;

import lucy.downloader.download.DownloadLinkChecker;
import lucy.downloader.utils.FileNameUtils;
import lucy.downloader.utils.StorageInfo;

class StorageListAdapter extends BaseAdapter {
    final StorageSettingActivity activity;
    private LayoutInflater inflater;
    private Context context;
    private List<StorageInfo> volumes;

    public StorageListAdapter(StorageSettingActivity activity, Context context, List<StorageInfo> volumes) {
        this.activity = activity;
        this.context = context;
        this.volumes = volumes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return volumes != null ? volumes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return volumes != null ? volumes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids stay unique within one list.
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        if (volumes == null || volumes.size() <= position) {
            return null;
        }

        // Rows are reused when possible, but child views are looked up again on every bind because
        // no holder is cached.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.cv, null);
        }

        LinearLayout rowContainer = (LinearLayout) rowView.findViewById(R.id.jo);
        TextView nameText = (TextView) rowView.findViewById(R.id.lk);
        ImageView iconImage = (ImageView) rowView.findViewById(R.id.ll);
        ProgressBar usageBar = (ProgressBar) rowView.findViewById(R.id.li);
        TextView usageText = (TextView) rowView.findViewById(R.id.lj);
        ImageView checkIcon = (ImageView) rowView.findViewById(R.id.lm);
        // The background depends on where the row sits. A lone row gets eq; the first of several
        // gets ep; the last gets en; every other row gets eo. For 3 volumes this gives ep, eo, en.
        Drawable background = position == 0 ? (getCount() == 1 ? context.getResources().getDrawable(R.drawable.eq) : context.getResources().getDrawable(R.drawable.ep)) : (position == volumes.size() - 1 ? context.getResources().getDrawable(R.drawable.en) : context.getResources().getDrawable(R.drawable.eo));
        // The cast requires each of these drawables to be a state list; any other drawable type
        // throws ClassCastException.
        ViewCompat.setBackground(rowContainer, (StateListDrawable) background);
        StorageInfo volume = volumes.get(position);

        if (volume != null) {
            String storagePath = volume.getPath();
            String totalLabel = context.getString(R.string.jb);
            String totalSize = DownloadLinkChecker.formatSize(DownloadLinkChecker.getTotalSize(storagePath));
            String freeLabel = context.getString(R.string.jh);
            String freeSize = DownloadLinkChecker.formatSize(DownloadLinkChecker.getFreeSize(storagePath));
            int usagePercent = DownloadLinkChecker.getUsagePercent(storagePath);
            // Clamped to 0..100 before it goes to the progress bar, so -1 becomes 0 and 130
            // becomes 100.
            usagePercent = usagePercent < 0 ? 0 : (usagePercent > 100 ? 100 : usagePercent);

            // The icon is chosen by comparing the volume's display label with the string resource
            // j7.
            if (volume.getLabel(context).equals(context.getString(R.string.j7))) {
                iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.he));
            } else {
                iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.hd));
            }

            nameText.setText(volume.getLabel(context));
            usageBar.setProgress(usagePercent);
            usageText.setText(String.format("%s %s , %s %s", totalLabel, totalSize, freeLabel, freeSize));
            // The checkmark needs an exact string match between the volume path and the normalized
            // current location, so a saved subfolder of a volume marks no row.
            checkIcon.setVisibility(storagePath.equals(FileNameUtils.normalizePath(activity.getCurrentLocation().toString())) ? View.VISIBLE : View.GONE);
        }

        return rowView;
    }
}
