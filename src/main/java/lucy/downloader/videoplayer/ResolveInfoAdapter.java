/*
 * Adapter that feeds ResolveInfo entries to a list view. Each row is inflated once, and its icon
 * and label views are kept in a ResolveItemViewHolder stored as the row's tag. The text and
 * drawable come from the owning MediaPopupMenu. Tapping a row passes its ResolveInfo to the menu's
 * popupListener, which is read at click time, so a listener set later still takes effect.
 */
package lucy.downloader.videoplayer;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for share or open targets. Labels and icons come from the owning popup menu. The
 * item list starts empty until the menu's setItems fills it.
 */
class ResolveInfoAdapter extends BaseAdapter {
    Context context;
    private List<ResolveInfo> items;
    private final LayoutInflater inflater;
    final MediaPopupMenu menu;

    ResolveInfoAdapter(MediaPopupMenu mediaPopupMenu, Context context) {
        super();
        this.menu = mediaPopupMenu;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
    }

    /**
     * Keeps the caller's list by reference instead of copying it. Later changes to that list show
     * only after another notifyDataSetChanged.
     */
    void setItems(List<ResolveInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ResolveInfo resolveInfo = items.get(position);
        // Recycled rows reuse the holder from their tag, so only new rows pay for inflation and
        // findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.c4, parent, false);
            ResolveItemViewHolder holder = new ResolveItemViewHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.hs);
            holder.label = (TextView) view.findViewById(R.id.hu);
            view.setTag(holder);
        }
        ResolveItemViewHolder holder = (ResolveItemViewHolder) view.getTag();
        holder.label.setText(this.menu.getLabel(resolveInfo));
        holder.icon.setImageDrawable(this.menu.getIcon(resolveInfo));
        // The listener is replaced on every bind, so a recycled row reports its current item and
        // not the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (menu.popupListener != null) {
                    menu.popupListener.onResolveSelected(resolveInfo);
                }
            }
        });
        return view;
    }
}
