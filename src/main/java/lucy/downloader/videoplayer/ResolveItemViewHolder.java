/*
 * Row cache for ResolveInfoAdapter: the icon and label views are found once and stored as the
 * row's tag, along with the adapter.
 */
package lucy.downloader.videoplayer;

import android.widget.ImageView;
import android.widget.TextView;

class ResolveItemViewHolder {
    final ResolveInfoAdapter adapter;
    ImageView icon;
    TextView label;

    ResolveItemViewHolder(ResolveInfoAdapter resolveInfoAdapter) {
        this.adapter = resolveInfoAdapter;
    }
}
