/*
 * Binds each view field of a DownloadingListViewHolder to a child of the given root view, found by
 * resource id and expected class, and clears those fields on unbind. findRequiredViewAsType throws
 * when a view is missing or has the wrong class, naming the field in its message, so a layout
 * mismatch surfaces at bind time. unbind may run only once: it nulls the stored target first, and
 * a second call throws IllegalStateException.
 */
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

public class DownloadingListViewHolder_ViewBinding implements Unbinder {
  private DownloadingListViewHolder target;

  /**
   * Every field is set in the constructor, so the holder's views are usable as soon as this object
   * exists.
   */
  public DownloadingListViewHolder_ViewBinding(DownloadingListViewHolder target, View source) {
    this.target = target;

    // The third argument only labels the failure message.
    target.name = Utils.findRequiredViewAsType(source, R.id.ia, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.ky, "field 'size'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.le, "field 'status'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ja, "field 'progressBar'", ProgressBar.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.lg, "field 'statusIcon'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.fn, "field 'icon'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.hh, "field 'more'", ImageView.class);
    target.downloadingState = Utils.findRequiredViewAsType(source, R.id.dp, "field 'downloadingState'", RelativeLayout.class);
    target.downloadedState = Utils.findRequiredViewAsType(source, R.id.dn, "field 'downloadedState'", RelativeLayout.class);
    target.totalSize = Utils.findRequiredViewAsType(source, R.id.mx, "field 'totalSize'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.cv, "field 'date'", TextView.class);
    target.perioldView = Utils.findRequiredViewAsType(source, R.id.j6, "field 'perioldView'", FrameLayout.class);
    target.time_duration = Utils.findRequiredViewAsType(source, R.id.me, "field 'time_duration'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadingListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the guard above catch a repeated unbind.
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
