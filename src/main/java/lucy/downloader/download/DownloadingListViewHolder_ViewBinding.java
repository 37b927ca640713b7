package lucy.downloader.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lucy.videodownloaderforfacebook.R;

/**
 * Binds the row views of DownloadingListViewHolder and clears them again. One binding serves one
 * target.
 */
public class DownloadingListViewHolder_ViewBinding implements Unbinder {
  private DownloadingListViewHolder target;

  /**
   * Every field is filled here from source, so the holder's views are usable as soon as this
   * returns.
   */
  public DownloadingListViewHolder_ViewBinding(DownloadingListViewHolder target, View source) {
    this.target = target;

    target.name = Utils.a(source, R.id.ia, "field 'name'", TextView.class);
    target.size = Utils.a(source, R.id.ky, "field 'size'", TextView.class);
    target.status = Utils.a(source, R.id.le, "field 'status'", TextView.class);
    target.progressBar = Utils.a(source, R.id.ja, "field 'progressBar'", ProgressBar.class);
    target.statusIcon = Utils.a(source, R.id.lg, "field 'statusIcon'", ImageView.class);
    target.icon = Utils.a(source, R.id.fn, "field 'icon'", ImageView.class);
    target.more = Utils.a(source, R.id.hh, "field 'more'", ImageView.class);
    target.downloadingState = Utils.a(source, R.id.dp, "field 'downloadingState'", RelativeLayout.class);
    target.downloadedState = Utils.a(source, R.id.dn, "field 'downloadedState'", RelativeLayout.class);
    target.totalSize = Utils.a(source, R.id.mx, "field 'totalSize'", TextView.class);
    target.date = Utils.a(source, R.id.cv, "field 'date'", TextView.class);
    target.perioldView = Utils.a(source, R.id.j6, "field 'perioldView'", FrameLayout.class);
    target.time_duration = Utils.a(source, R.id.me, "field 'time_duration'", TextView.class);
  }

  /**
   * target is cleared first, so a second call throws instead of nulling the views again.
   */
  @Override
  public void unbind() {
    DownloadingListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.size = null;
    target.status = null;
    target.progressBar = null;
    target.statusIcon = null;
    target.icon = null;
    target.more = null;
    target.downloadingState = null;
    target.downloadedState = null;
    target.totalSize = null;
    target.date = null;
    target.perioldView = null;
    target.time_duration = null;
  }
}
