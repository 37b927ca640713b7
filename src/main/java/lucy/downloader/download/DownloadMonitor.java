/*
 * Links the download dispatcher to the rest of the app. Control calls such as enqueue, start,
 * reload, pause, resume and batch delete go straight to the dispatcher. The dispatcher's callbacks
 * come back through the listener interfaces and are turned into task objects. Those tasks change
 * the shared downloads map and walk the listener list under lock. init has to run before the
 * callbacks matter, because it hands this object to the dispatcher, registers the notifier and
 * stores the context that getDownloadInfo and ShowErrorTask use.
 */
package lucy.downloader.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.download.listener.DownloadEventListener;
import lucy.downloader.download.listener.DispatcherListener;
import lucy.downloader.download.control.DownloadManagerListener;
import lucy.downloader.download.control.UrlFilter;
import lucy.downloader.download.notification.DownloadNotifier;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.AppUtils;
import lucy.downloader.utils.BackgroundThreads;
import lucy.downloader.utils.ListenerList;

/**
 * Keeps an in-memory map of download entries keyed by id and relays dispatcher callbacks to
 * registered listeners; most callbacks are queued to background thread 0 rather than run on the
 * caller's thread.
 */
public class DownloadMonitor implements DispatcherListener,
        DownloadManagerListener {

    private static boolean attached;
    private static DownloadMonitor instance;
    AppSettings settings;
    Context context;
    /**
     * Every walk over this list, in the tasks and in the main-thread branches, sits between
     * beginIteration and endIteration with a try/finally, so endIteration runs even when a
     * listener throws.
     */
    ListenerList<DownloadEventListener> listeners = new ListenerList<>();
    public DownloadDispatcher dispatcher = new DownloadDispatcher();

    /**
     * A concurrent sorted map with ids in ascending order. getDownload, isFinished and the
     * main-thread branches read it directly while the queued tasks write to it.
     */
    Map<Long, DownloadItem> downloads = new ConcurrentSkipListMap<>();

    /**
     * A zero-length array used only as a monitor: addListener, removeListener and the queued tasks
     * synchronize on it around their access to the listener list.
     */
    byte[] lock = new byte[0];

    private DownloadMonitor() {
        BrowserApp.getComponent().inject(this);
    }

    /**
     * Creates the one shared instance on the first call, and the constructor runs the component
     * injection.
     */
    public static DownloadMonitor getInstance() {
        if (instance == null) {
            instance = new DownloadMonitor();
        }
        return instance;
    }

    /**
     * All queued work goes to background thread index 0 through BackgroundThreads.
     */
    private void post(Runnable r) {
        BackgroundThreads.post(0, r);
    }

    /**
     * Returns null when the id is not in the map.
     */
    public DownloadItem getDownload(long id) {
        if (downloads.containsKey(id)) {
            return downloads.get(id);
        }
        return null;
    }

    @Override
    public void setStatus(long id, int status) {
        post(new StatusUpdateTask(this, id, status));
    }

    /**
     * Off the main thread (engine callbacks) the work is queued and the task notifies every
     * listener; on the main thread it runs right away and notifies only DownloadNotifier listeners.
     */
    @Override
    public void updateProgress(long id, int state, int reason) {
        if (!AppUtils.isMainThread())
            post(new ProgressUpdateTask(this, id, state, reason));
        else {
            DownloadItem d = downloads.get(id);
            if (d != null) {
                d.status = state;
                d.reason = reason;
                listeners.beginIteration();
                try {
                    Iterator<DownloadEventListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        DownloadEventListener listener = iterator.next();
                        if (listener != null && listener instanceof DownloadNotifier) {
                            listener.onDownloadStatusChanged(id, state, reason);
                        }
                    }
                } finally {
                    listeners.endIteration();
                }
            }
        }
    }

    /**
     * Same split as updateProgress: queued off the main thread, otherwise applied at once with
     * only DownloadNotifier listeners told.
     */
    @Override
    public void updateSize(long id, long currentBytes, long boostBytes, long totalBytes,
            long boostSpeed, long speed) {
        if (!AppUtils.isMainThread())
            post(new SizeUpdateTask(this, id, currentBytes, boostBytes, totalBytes, boostSpeed,
                    speed));
        else {
            DownloadItem d = downloads.get(id);
            if (d != null) {
                d.bytesDownloaded = currentBytes;
                d.totalBytes = totalBytes;
                d.speed = speed;
                listeners.beginIteration();
                try {
                    Iterator<DownloadEventListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        DownloadEventListener listener = iterator.next();
                        if (listener != null && listener instanceof DownloadNotifier) {
                            listener.onDownloadProgress(id, currentBytes, boostBytes,
                                    totalBytes, boostSpeed, speed);
                        }
                    }
                } finally {
                    listeners.endIteration();
                }
            }
        }
    }

    /**
     * The dispatcher is started with this monitor as its listener before the notifier is added and
     * before context is set. Until init finishes, getDownloadInfo and ShowErrorTask see a null
     * context.
     */
    public void init(Context context) {
        dispatcher.init(context, this, false);
        addListener(new DownloadNotifier());
        AppUtils.isMainThread();
        attached = true;
        this.context = context;
    }

    @Override
    public void setDownloads(ArrayList<DownloadItem> list) {
        post(new ListUpdateTask(this, list));
    }

    public void addListener(DownloadEventListener listener) {
        // Null listeners are ignored. Otherwise the add is synchronized on lock so it cannot
        // interleave with a task's iteration.
        if (listener != null)
            synchronized (lock) {
                listeners.add(listener);
            }
    }

    @Override
    public void addDownload(boolean isNew, long id, DownloadItem download) {
        post(new AddDownloadTask(this, id, download, isNew));
    }

    @Override
    public void removeDownloads(boolean deleteFiles, long[] ids) {
        post(new RemoveDownloadTask(this, ids, deleteFiles));
    }

    /**
     * Schedules the request, then asks the FacebookActivity handler for message 1 after 50 ms. Any
     * exception from either step is caught, and the method returns true on both paths.
     */
    public boolean enqueue(Request request) {
        try {
            dispatcher.scheduleRequest(request);
            FacebookActivity.getInstance().getHandler()
                    .sendEmptyMessageDelayed(1, 50);
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    /**
     * Forwards the handles and the removefiles flag to the dispatcher's batch scheduler.
     * ListUpdateTask calls this with false for entries whose file is gone.
     */
    public boolean deleteFiles(long[] handles, boolean removefiles) {
        return dispatcher.scheduleBatch(handles, removefiles);
    }

    public void removeListener(DownloadEventListener listener) {
        if (listener != null)
            synchronized (lock) {
                listeners.remove(listener);
            }
    }

    public boolean loadAll() {
        return dispatcher.scheduleLoadAll();
    }

    public boolean startDownload(long handle) {
        return dispatcher.scheduleStart(handle, new boolean[0]);
    }

    @Override
    public void showError() {
        post(new ShowErrorTask(this));
    }

    public boolean reloadDownload(long handle) {
        return dispatcher.scheduleReload(handle);
    }

    @Override
    public void pauseAll() {
        // Pauses by the names UrlFilter currently has selected, not by the ids in the map.
        dispatcher.schedulePauseByNames(UrlFilter.getInstance().getSelectedNames());
    }

    public boolean restartDownload(long id) {
        return dispatcher.scheduleInsert(id);
    }

    @Override
    public void resumeAll() {
        dispatcher.scheduleResumeByNames(UrlFilter.getInstance().getSelectedNames());
    }

    /**
     * An id missing from the map reports false, the same as an unfinished download.
     */
    public boolean isFinished(long did) {
        if (downloads.containsKey(did)) {
            return downloads.get(did).isComplete();
        } else
            return false;
    }

    @Override
    public void reloadAll() {
        // Passes null in place of a name list; refreshAll makes the same call.
        dispatcher.scheduleResumeByNames((List) null);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public DownloadInfo getDownloadInfo(long id) {
        // Builds a new DownloadInfo on each call, with only filePath and id copied from the entry,
        // and returns null for an unknown id.
        DownloadItem di = downloads.get(id);
        DownloadInfo i = null;
        if (di != null) {
            i = new DownloadInfo(context, null, null, null, null, this);
            i.filePath = di.filePath;
            i.id = id;
        }

        return i;
    }

    @Override
    public void refreshAll() {
        dispatcher.scheduleResumeByNames((List) null);
    }

    /**
     * settings is never assigned in this class, so these two getters depend on it being set from
     * outside before use.
     */
    public boolean isWifiOnly() {
        return settings.isWifiOnly();
    }

    public int getMaxConnections() {
        return settings.getMaxConnections();
    }

}
