/*
 * View holder for one download row. It binds its thirteen child views by id in the constructor, so
 * each row's views are looked up once rather than on every bind.
 */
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

import com.lucy.videodownloaderforfacebook.R;

class DownloadingListViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields stay non-private because ButterKnife assigns them from generated code in the same
     * package.
     */
    @BindView(R.id.cv)
    TextView date;
    @BindView(R.id.dn)
    RelativeLayout downloadedState;
    @BindView(R.id.dp)
    RelativeLayout downloadingState;
    @BindView(R.id.fn)
    ImageView icon;
    @BindView(R.id.hh)
    ImageView more;
    @BindView(R.id.ia)
    TextView name;
    @BindView(R.id.j6)
    FrameLayout perioldView;
    @BindView(R.id.ja)
    ProgressBar progressBar;
    @BindView(R.id.ky)
    TextView size;
    @BindView(R.id.le)
    TextView status;
    @BindView(R.id.lg)
    ImageView statusIcon;
    @BindView(R.id.me)
    TextView time_duration;
    @BindView(R.id.mx)
    TextView totalSize;

    public DownloadingListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
