/*
 * Adapts the download manager's list to RecyclerView rows. It also keeps an edit mode with
 * selected ids and a cache mapping ids to positions. Every listener callback is funnelled through
 * onUi, so items are changed only on the main looper thread; each change then calls refresh, which
 * runs RefreshRunnable on the spot. Row clicks, menu items, rename and delete go to separate
 * listener and dialog callback classes that hold this adapter. Those callbacks, together with the
 * fragment's DownloadListCallbacks, are told about selection counts and whether the list is empty.
 */
package lucy.downloader.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lucy.downloader.dialog.DialogHelper;
import lucy.downloader.download.listener.DownloadEventListener;

/**
 * The downloads list. Rows follow the download manager's events (delivered on its worker
 * thread and applied here on the UI thread); a finished row shows its size and date, a running
 * one its progress, speed and a pause/resume button. Names entered with "rename" are kept in
 * prefs under the download id and only change the shown name.
 */
public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingListViewHolder> implements DownloadEventListener {
    final Context context;
    final DownloadListCallbacks callbacks;
    /**
     * Kept as given and changed in place, so the caller's list shows the same contents.
     */
    final List<DownloadItem> items;
    final SharedPreferences prefs;
    boolean editMode;
    /**
     * Holds ids, not positions, so selection survives rows moving.
     */
    final Set<Long> selected = new HashSet<>();
    /**
     * Can go stale between indexItems calls, which is why find checks the id it lands on.
     */
    private final Map<Long, Integer> positions = new HashMap<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public DownloadingAdapter(Context context, DownloadListCallbacks callbacks, List<DownloadItem> items) {
        this.context = context;
        this.callbacks = callbacks;
        this.items = items;
        // Keys are download ids as strings; values are the names entered with "rename".
        this.prefs = context.getSharedPreferences("download_names", Context.MODE_PRIVATE);
    }

    /**
     * Starts or stops following the download manager; starting also loads its current list.
     */
    public void setListening(boolean listening) {
        DownloadMonitor manager = DownloadMonitor.getInstance();
        if (listening) {
            manager.addListener(this);
            // A copy of the manager's current values, so later changes to its map do not reach
            // this list.
            setDownloadList(new ArrayList<>(manager.downloads.values()));
        } else {
            manager.removeListener(this);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops the selection; every row is rebound because each row's activated
        // state depends on the mode.
        if (!editMode) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    /** Toggles the row's selection and reports the selected count. */
    public void onSelectionChanged(long id) {
        // remove returns false when the id was absent, so the same call both selects and
        // deselects.
        if (!selected.remove(id)) {
            selected.add(id);
        }
        callbacks.onItemChanged(selected.size());
        notifyDataSetChanged();
    }

    public void clearAll() {
        items.clear();
        selected.clear();
        refresh();
    }

    /** The ids of the rows whose file is one of the given paths. */
    public long[] idsForPaths(String[] paths) {
        List<Long> found = new ArrayList<>();
        if (paths != null) {
            // Iterates over a copy. A path listed twice adds the id twice; null paths give an
            // empty array.
            for (DownloadItem item : new ArrayList<>(items)) {
                for (String path : paths) {
                    if (path != null && path.equals(item.filePath)) {
                        found.add(item.id);
                    }
                }
            }
        }
        long[] ids = new long[found.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = found.get(i);
        }
        return ids;
    }

    /** Rebuilds the id to position index and tells the fragment whether the list is empty. */
    public void indexItems() {
        positions.clear();
        for (int i = 0; i < items.size(); i++) {
            positions.put(items.get(i).id, i);
        }
        // onDismiss for an empty list, otherwise onStop2.
        if (items.isEmpty()) {
            callbacks.onDismiss();
        } else {
            callbacks.onStop2();
        }
    }

    /** "Rename": asks for a new shown name (the file keeps its name). */
    public void showDetails(DownloadItem item) {
        // The dialog is prefilled with the current shown name, not necessarily the file's name.
        DialogHelper.showInputDialog(context, context.getString(R.string.files_rename_title), null,
                context.getString(R.string.files_rename_hint), displayName(item), null,
                context.getString(R.string.files_ok), context.getString(R.string.files_cancel),
                new FileNameCallback(this, item), null);
    }

    /** Asks before deleting the download and its file. */
    public void confirmDelete(Context context, long id) {
        // Empty choice arrays make this a plain confirmation; the single id is wrapped for
        // DeleteConfirmCallback.
        DialogHelper.showMultiChoiceDialog(context, context.getString(R.string.files_delete_title),
                context.getString(R.string.files_delete_message), new String[0], new boolean[0],
                context.getString(R.string.files_ok), context.getString(R.string.files_cancel),
                new DeleteConfirmCallback(this, new long[]{id}));
    }

    String displayName(DownloadItem item) {
        // Fallback order: saved name, then fileName, then the last part of filePath, then title.
        // Example: no saved name or fileName and path "/d/a.mp4" gives "a.mp4".
        String name = prefs.getString(String.valueOf(item.id), null);
        if (TextUtils.isEmpty(name)) {
            name = !TextUtils.isEmpty(item.fileName) ? item.fileName
                    : item.filePath != null ? new File(item.filePath).getName() : item.title;
        }
        return name;
    }

    private void refresh() {
        // Runs synchronously on the calling thread, not posted.
        new RefreshRunnable(this).run();
    }

    private void onUi(Runnable r) {
        // Inline on the main thread; from any other thread it is posted, so events are applied in
        // the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            uiHandler.post(r);
        }
    }

    private DownloadItem find(long id) {
        Integer position = positions.get(id);
        // Fast path through the cached position, trusted only if the id there matches; otherwise a
        // linear scan. Null means the id is not in the list.
        if (position != null && position < items.size() && items.get(position).id == id) {
            return items.get(position);
        }
        for (DownloadItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onDownloadStatusChanged(final long id, final int category, final int reason) {
        onUi(() -> {
            DownloadItem item = find(id);
            // Events for ids not in the list are ignored.
            if (item != null) {
                item.status = category;
                item.reason = reason;
                refresh();
            }
        });
    }

    @Override
    public void onDownloadProgress(final long id, final long currentBytes, long boostBytes, final long totalBytes, long boostSpeed, final long speed) {
        onUi(() -> {
            DownloadItem item = find(id);
            if (item != null) {
                // The boost values are not kept.
                item.bytesDownloaded = currentBytes;
                item.totalBytes = totalBytes;
                item.speed = speed;
                refresh();
            }
        });
    }

    @Override
    public void onDownloadUpdated(boolean isNew, final long id, final DownloadItem download) {
        onUi(() -> {
            DownloadItem item = find(id);
            if (item != null) {
                // An existing row is replaced in place, keeping its position; isNew is not
                // consulted and unknown ids go to the top.
                items.set(items.indexOf(item), download);
            } else {
                items.add(0, download);
            }
            refresh();
        });
    }

    @Override
    public void onDownloadsRemoved(boolean deleteFiles, final long[] ids) {
        onUi(() -> {
            Iterator<DownloadItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                DownloadItem item = iterator.next();
                for (long id : ids) {
                    if (item.id == id) {
                        iterator.remove();
                        selected.remove(id);
                        // The saved shown name is removed with the row; deleteFiles plays no part
                        // here.
                        prefs.edit().remove(String.valueOf(id)).apply();
                        break;
                    }
                }
            }
            refresh();
        });
    }

    /** The whole list; rows whose file is gone are left out (newest first). */
    @Override
    public void setDownloadList(final ArrayList<DownloadItem> list) {
        onUi(() -> {
            items.clear();
            for (DownloadItem item : list) {
                if (item.filePath != null && new File(item.filePath).exists()) {
                    // Inserting each at index 0 reverses the order: [a, b, c] becomes [c, b, a].
                    items.add(0, item);
                }
            }
            refresh();
        });
    }

    @Override
    public DownloadInfo getDownloadStatus(long id) {
        return DownloadMonitor.getInstance().getDownloadInfo(id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DownloadingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadingListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.files_download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadingListViewHolder holder, int position) {
        final DownloadItem item = items.get(position);
        holder.name.setText(displayName(item));
        // Selection is shown only in edit mode, even if ids remain in the set.
        holder.itemView.setActivated(editMode && selected.contains(item.id));
        holder.itemView.setOnClickListener(new DownloadItemClickListener(this, item));
        // A long click first switches edit mode on, then toggles this row.
        holder.itemView.setOnLongClickListener(v -> {
            if (!editMode) {
                setEditMode(true);
            }
            onSelectionChanged(item.id);
            return true;
        });
        holder.more.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            menu.inflate(R.menu.files_download_menu);
            menu.setOnMenuItemClickListener(new DownloadMenuClickListener(this, item));
            menu.show();
        });
        holder.perioldView.setVisibility(View.GONE);
        if (item.status == 8) {
            holder.downloadedState.setVisibility(View.VISIBLE);
            holder.downloadingState.setVisibility(View.GONE);
            // Example: totalBytes 0 falls back to the file's current length on disk.
            long size = item.totalBytes > 0 ? item.totalBytes : new File(item.filePath).length();
            holder.totalSize.setText(DownloadUtils.formatSize(size));
            holder.date.setText(item.dateAdded != null ? DateFormat.getDateInstance().format(item.dateAdded) : "");
            holder.icon.setImageResource(R.drawable.hp);
            // The finished layout skips all of the progress binding below.
            return;
        }
        holder.downloadedState.setVisibility(View.GONE);
        holder.downloadingState.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(R.drawable.hr);
        holder.progressBar.setProgress((int) item.getProgressPercent());
        holder.size.setText(item.hasTotalSize() ? DownloadUtils.formatProgress(item.totalBytes, item.bytesDownloaded)
                : DownloadUtils.formatSize(item.bytesDownloaded));
        // Only statuses 1 and 2 count as running. The button stops those; any other state, such as
        // paused, failed or waiting, is started again.
        final boolean running = item.status == 1 || item.status == 2;
        holder.status.setText(statusText(item));
        holder.statusIcon.setImageResource(running ? R.drawable.hq : R.drawable.ho);
        holder.statusIcon.setOnClickListener(v -> {
            if (running) {
                DownloadMonitor.getInstance().dispatcher.scheduleStop(item.id);
            } else {
                DownloadMonitor.getInstance().startDownload(item.id);
            }
        });
    }

    private String statusText(DownloadItem item) {
        // Status 2 shows the speed, 4 paused, 16 failed; every other status, 1 included, shows
        // waiting.
        switch (item.status) {
            case 2:
                return DownloadUtils.formatSpeed(item.speed);
            case 4:
                return context.getString(R.string.files_status_paused);
            case 16:
                return context.getString(R.string.files_status_failed);
            default:
                return context.getString(R.string.files_status_waiting);
        }
    }
}
