package lucy.downloader.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds one download row; its fields are bound from the item view when the holder is created.
 */
class DownloadingListViewHolder extends RecyclerView.ViewHolder {
    @BindView
    TextView date;
    @BindView
    RelativeLayout downloadedState;
    @BindView
    RelativeLayout downloadingState;
    @BindView
    ImageView icon;
    @BindView
    ImageView more;
    @BindView
    TextView name;
    @BindView
    FrameLayout perioldView;
    @BindView
    ProgressBar progressBar;
    @BindView
    TextView size;
    @BindView
    TextView status;
    @BindView
    ImageView statusIcon;
    @BindView
    TextView time_duration;
    @BindView
    TextView totalSize;

    /**
     * Binding runs in the constructor, so every field is set before the adapter first uses the
     * holder.
     */
    public DownloadingListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
