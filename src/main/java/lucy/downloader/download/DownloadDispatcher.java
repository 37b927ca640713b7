/*
 * Coordinates downloads between callers, the DownloadEngine singleton and a DispatcherListener.
 * Each request is wrapped in a small Runnable, which then either posts engine work through
 * engine.post or queries the engine with a callback object; the callbacks end in listener calls or
 * further scheduling. The downloads map, keyed by id, caches DownloadInfo objects across these
 * threads: NotifyTask fills it and DeleteFinishTask empties it. init must run before anything
 * else, since it sets the listener, the stores and the engine that nearly every method reads, and
 * it schedules the first list load.
 */
package lucy.downloader.download;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.download.engine.DownloadEngine;
import lucy.downloader.download.listener.ChangeListener;
import lucy.downloader.download.listener.DispatcherListener;
import lucy.downloader.download.listener.DownloadSource;
import lucy.downloader.download.listener.ProgressListener;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.AppUtils;
import lucy.downloader.utils.BackgroundExecutor;
import lucy.downloader.utils.BackgroundThreads;
import lucy.downloader.utils.DialogUtils;

/**
 * Download dispatcher: the schedule* methods post work to background thread 3, and engine
 * callbacks feed results back through the listener set in init.
 */
public class DownloadDispatcher implements ProgressListener, DispatcherListener, ChangeListener, DownloadSource {
    /**
     * Assigned in init; loadAll and insertPending check it for null, the other methods that use it
     * do not.
     */
    DownloadEngine engine;
    Context context;
    /**
     * Concurrent sorted map from download id to its cached DownloadInfo, read and written from
     * task, callback and engine threads.
     */
    Map<Long, DownloadInfo> downloads;
    public final long pollInterval;
    /**
     * Created in init only on modern API levels; any message it receives resumes the media queue.
     */
    private Handler updateHandler;
    private DownloadDatabase dataStore;
    private FilePathStore pathStore;
    /**
     * Receives everything the dispatcher forwards. updateProgress and updateSize return early when
     * it is null; setStatus, setDownloads, addDownload, removeDownloads and refreshAll call it
     * without a check.
     */
    private DispatcherListener listener;
    /**
     * Started lazily by the first finished download on modern API levels, and resumed by
     * UpdateHandler.
     */
    MediaQueueThread mediaQueue;
    /**
     * Last path part of the file of the most recently finished download.
     */
    private String currentFileName;
    /**
     * Set in init; restartList restarts items only when this is true, and otherwise marks them
     * with status 194.
     */
    private boolean mobileDataAllowed;
    /**
     * Class-wide monitor, so counter increments from any instance or thread do not interleave
     * their read and write.
     */
    private static Object lock;

    /**
     * Settings object, assigned by ManagerPrefsSetter; read on the success, request and counter
     * paths.
     */
    AppSettings prefs;

    static {
        DownloadDispatcher.lock = new Object();
    }

    public DownloadDispatcher() {
        this.pollInterval = 2000L;
        this.downloads = new ConcurrentSkipListMap<Long, DownloadInfo>();
        this.updateHandler = null;
    }

    /**
     * Runs on background thread 1. For any id except -1, it loads the stored row into info, makes
     * sure the target file exists, and writes control 0 and status 189 both to the engine and to
     * info, clears paused and saves. It then always posts NotifyTask, which caches info and, if
     * notify is true, reports it. An id of -1 skips all engine work.
     */
    void putDownload(final long id, final DownloadInfo info, final boolean notify, final boolean... array) {
        this.ensureWorkerThread();
        if (id != -1L) {
            this.engine.loadInfo(id, info);
            this.ensureFileExists(info.filePath);
            final ContentValues contentValues = new ContentValues();
            contentValues.put("control", 0);
            contentValues.put("status", 189);
            this.engine.updateValues(id, contentValues);
            info.status = 189;
            info.control = 0;
            info.paused = 0;
            info.save();
        }
        this.postTask(new NotifyTask(this, info, array, id, notify));
    }

    public static void logFileEvent(final String s) {
    }

    /**
     * Restarts items with status 4 and reason 12 or 13. A null names list lets every such item
     * through; otherwise the item's fileName must be in the list. For example, status 4 with
     * reason 12 named a.mp4 and names [a.mp4] gets scheduleStart(id, true), while the same item
     * with reason 5 is skipped.
     */
    void resumeFiltered(final ArrayList<DownloadItem> list, final List<String> names) {
        this.assertBackground();
        for (final DownloadItem info : list) {
            if (info.status == 4) {
                if (info.reason != 12 && info.reason != 13) {
                    continue;
                }
                if (names == null || (names != null && names.contains(info.fileName))) {
                    this.getManager().scheduleStart(info.id, true);
                }
            }
        }
    }

    /**
     * Handles status 8. It turns the download-allowed setting on if it is off. For info with a
     * non-empty path it logs analytics, scans the file in the background on modern API levels,
     * sends message 2 with the path to the current activity's UI handler, and shows the completion
     * dialog if that is enabled. Any exception in the activity part is swallowed.
     */
    private void onDownloadSuccess(final DownloadInfo downloadInfo) {
        this.ensureMainThread();
        if (!this.prefs.isDownloadAllowed()) {
            this.prefs.setDownloadAllowed(true);
        }
        if (downloadInfo != null && downloadInfo.filePath != null && !downloadInfo.filePath.isEmpty()) {
            this.onFileReady(downloadInfo);
            if (AppUtils.isModernApi()) {
                BackgroundExecutor.execute(new ScanTask(this, downloadInfo));
            }
            Analytics.getInstance().logNewUserEvent("download_success");
            final DownloadItem item = downloadInfo.toInfo();
            try {
                final Handler uiHandler = FacebookActivity.getCurrent().getUiHandler();
                uiHandler.sendMessage(uiHandler.obtainMessage(2, item.filePath));
                if (BrowserApp.getApplication().getPreferences().isCompletionDialogEnabled()) {
                    DialogUtils.showDownloadDone(FacebookActivity.getCurrent(), item.filePath);
                }
            } catch (Exception ex) {
            }
        }
    }

    private void reportWrongThread(final boolean b) {
    }

    /**
     * Queries all downloads and delivers them through ReadyListCallback on handler 3, which only
     * hands the list to the listener; exceptions are dropped.
     */
    void loadAll() {
        this.ensureMainThread();
        try {
            if (this.engine == null) {
                return;
            }
            this.engine.query(new ReadyListCallback(this), this.getWorkHandler());
        } catch (Exception ex) {
        }
    }

    /**
     * Gets the full list after refreshList. An item with status 1 or 2, or status 4 with reason 12
     * or 13, is restarted when mobile data is allowed. When it is not allowed, the item gets
     * engine status 194 instead. Any other status-4 item also gets 194 whatever the setting:
     * status 4 with reason 5 falls to the else branch. Status 8 is skipped.
     */
    void restartList(final ArrayList<DownloadItem> list) {
        this.assertBackground();
        // Becomes 0 after the first refreshAll, so on modern API levels the listener is refreshed
        // at most once per call.
        int n = 1;
        for (final DownloadItem item : list) {
            if ((item.status == 2 || item.status == 1 || (item.status == 4 && (item.reason == 12 || item.reason == 13))) && this.isAllowed()) {
                if (AppUtils.isModernApi() && n != 0) {
                    this.refreshAll();
                    n = 0;
                }
                this.getManager().scheduleStart(item.id, new boolean[0]);
            } else {
                if (item.status != 1 && item.status != 2 && item.status != 4) {
                    continue;
                }
                this.engine.setStatus(item.id, 194);
            }
        }
    }

    /**
     * Status-4 items with reason 12 or 13 that pass the name filter (null meaning all) are
     * scheduled to start. Every status-2 item is scheduled to stop, with no name check.
     */
    void pauseFiltered(final ArrayList<DownloadItem> list, final List<String> names) {
        this.assertBackground();
        for (final DownloadItem item : list) {
            if (item.status == 4) {
                if (item.reason != 12 && item.reason != 13) {
                    continue;
                }
                if ((names != null && names.contains(item.fileName)) || names == null) {
                    this.getManager().scheduleStart(item.id, new boolean[0]);
                }
            } else {
                if (item.status != 2) {
                    continue;
                }
                this.getManager().scheduleStop(item.id);
            }
        }
    }

    /**
     * Inserts the request's values into the engine; IdCallback receives the new id and starts that
     * download.
     */
    void processRequest(final Request request) {
        Analytics.getInstance().logNewUserEvent("download_start");
        this.ensureMainThread();
        this.engine.insert(request.toValues(), new IdCallback(this));
    }

    @SuppressLint({ "DefaultLocale" })
    private void onFileReady(final DownloadInfo downloadInfo) {
    }

    /**
     * Creates an empty file at the path when it is missing. Null or empty paths are ignored, a
     * failed create is only printed, and parent directories are not created.
     */
    private void ensureFileExists(final String pathname) {
        if (pathname == null || pathname.isEmpty()) {
            return;
        }
        final File file = new File(pathname);
        if (!file.exists()) {
            try {
                file.createNewFile();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Uses the cached DownloadInfo for the id, or a fresh one holding only the id, and posts
     * AddTask to the engine, which calls putDownload without notification.
     */
    void startById(final long id, final boolean... array) {
        this.ensureMainThread();
        final DownloadInfo downloadInfo = this.downloads.get(id);
        DownloadInfo reload;
        if (!this.downloads.containsKey(id)) {
            reload = new DownloadInfo(this.context, this.dataStore, this.pathStore, this, this, this);
            reload.id = id;
        }
        else {
            reload = this.downloads.get(id);
        }
        this.engine.post(new AddTask(this, id, reload, array));
    }

    /**
     * Builds one DownloadInfo per id, in array order: cached ones are reloaded and unknown ids get
     * a bare one. It then posts DeleteTask to the engine; b decides whether files are deleted too.
     */
    void startBatch(final long[] array, final boolean b) {
        this.ensureMainThread();
        final ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
        for (int i = 0; i < array.length; ++i) {
            final DownloadInfo downloadInfo = this.downloads.get(array[i]);
            DownloadInfo reload;
            if (!this.downloads.containsKey(array[i])) {
                reload = new DownloadInfo(this.context, this.dataStore, this.pathStore, this, this, this);
                reload.id = array[i];
            }
            else {
                reload = this.downloads.get(array[i]);
                reload.reload();
            }
            list.add(reload);
        }
        this.engine.post(new DeleteTask(this, list, b, array));
    }

    /**
     * Queries all downloads; ResumeCallback passes them with the names to resumeFiltered.
     */
    void resumeByNames(final List<String> list) {
        this.ensureMainThread();
        this.engine.query(new ResumeCallback(this, list));
    }

    /**
     * Adds one to the video, pic or other counter in settings. The hashCode switch only picks a
     * candidate and equals confirms it, so a different string with the same hash still counts as
     * other. For example, pic increments the pic count and mp4 increments the other count.
     */
    void incrementCounter(final String s) {
        synchronized (DownloadDispatcher.lock) {
            final byte b = -1;
            int n = 0;
            Label_0084:
            {
                switch (s.hashCode()) {
                    case 112202875:
                        if (s.equals("video")) {
                            n = 0;
                            break Label_0084;
                        }
                        break;
                    case 110986:
                        if (s.equals("pic")) {
                            n = 1;
                            break Label_0084;
                        }
                        break;
                }
                // Reached when no case matched; n becomes -1 and selects the default branch.
                n = b;
            }
            switch (n) {
                case 0: {
                    this.prefs.setVideoCount(this.prefs.getVideoCount() + 1);
                    break;
                }
                case 1: {
                    this.prefs.setPicCount(this.prefs.getPicCount() + 1);
                    break;
                }
                default: {
                    this.prefs.setOtherCount(this.prefs.getOtherCount() + 1);
                    break;
                }
            }
        }
    }

    /**
     * Queries all downloads; ReloadCallback passes them with the names to pauseFiltered.
     */
    void pauseByNames(final List<String> list) {
        this.ensureMainThread();
        this.engine.query(new ReloadCallback(this, list));
    }

    /**
     * Deletes the file if it exists; null or empty paths and a false result from delete are
     * ignored.
     */
    void deleteFile(final String pathname) {
        if (TextUtils.isEmpty(pathname)) {
            return;
        }
        final File file = new File(pathname);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Queries all downloads; LoadCallback gives the list to the listener and then to restartList.
     */
    final void refreshList() {
        this.ensureMainThread();
        this.engine.query(new LoadCallback(this));
    }

    /**
     * Reloads the cached info for the id; an unknown id returns with no effect.
     */
    void reloadById(final long id) {
        this.ensureMainThread();
        final DownloadInfo downloadInfo = this.downloads.get(id);
        if (downloadInfo == null) {
            this.reportWrongThread(true);
            return;
        }
        downloadInfo.reload();
    }

    /**
     * Sets control 197 on the cached info; an unknown id returns with no effect.
     */
    final void stopById(final long id) {
        this.ensureMainThread();
        final DownloadInfo downloadInfo = this.downloads.get(id);
        if (downloadInfo == null) {
            this.reportWrongThread(true);
            return;
        }
        downloadInfo.setControl(197);
    }

    private boolean isAllowed() {
        return this.mobileDataAllowed;
    }

    /**
     * Handler of background thread 3, the same thread postTask uses, so engine callbacks come back
     * there.
     */
    private Handler getWorkHandler() {
        return BackgroundThreads.getHandler(3);
    }

    private void assertBackground() {
    }

    /**
     * Resets a stored download: progress to 0, total to -1, website to empty, failure count and
     * time to 0, control 0 and status 189. Once the engine applies it, CompleteCallback commits
     * and schedules a start. Does nothing before init sets the engine.
     */
    final void insertPending(final long id) {
        this.ensureMainThread();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("current_bytes", 0);
        contentValues.put("boost_bytes", 0);
        contentValues.put("website", "");
        contentValues.put("total_bytes", -1);
        contentValues.put("control", 0);
        contentValues.put("status", 189);
        contentValues.put("numfailed", 0);
        contentValues.put("download_time", 0);
        if (this.engine != null) {
            this.engine.updateValues(id, contentValues, new CompleteCallback(this));
        }
    }

    final DownloadDispatcher getManager() {
        return this;
    }

    /**
     * Compares the current thread with background thread 1's looper thread and passes the result
     * to reportWrongThread, which takes no action.
     */
    final void ensureWorkerThread() {
        this.reportWrongThread(BackgroundThreads.getHandler(1).getLooper().getThread().getId() == Thread.currentThread().getId());
    }

    /**
     * Creates a fresh info for a newly inserted id and prepares it through putDownload with notify
     * true, so the listener receives addDownload.
     */
    final void startDownloadById(final long id) {
        this.ensureWorkerThread();
        final DownloadInfo downloadInfo = new DownloadInfo(this.context, this.dataStore, this.pathStore, this, this, this);
        downloadInfo.id = id;
        this.putDownload(id, downloadInfo, true, new boolean[0]);
    }

    /**
     * Only on older API levels: checks for background thread 3 and passes the result to
     * reportWrongThread.
     */
    final void ensureMainThread() {
        if (!AppUtils.isModernApi()) {
            this.reportWrongThread(BackgroundThreads.getHandler(3).getLooper().getThread().getId() == Thread.currentThread().getId());
        }
    }

    @Override
    public void setStatus(final long id, final int status) {
        this.assertBackground();
        this.listener.setStatus(id, status);
    }

    /**
     * Forwards progress to the listener, then treats status 8 as completion. On modern API levels,
     * if the id is not cached, the info is fetched from the listener. With a known non-empty path
     * it starts the media queue if needed and enqueues a FileEntry carrying the file name.
     */
    @Override
    public void updateProgress(final long id, int status, final int reason) {
        this.assertBackground();
        if (this.listener == null) {
            return;
        }
        this.listener.updateProgress(id, status, reason);
        DownloadInfo downloadInfo = this.downloads.get(id);
        if (AppUtils.isModernApi() && downloadInfo == null) {
            downloadInfo = this.listener.getDownloadInfo(id);
        }
        // status 8 marks a finished download
        if (status == 8) {
            this.onDownloadSuccess(downloadInfo);
            if (AppUtils.isModernApi() && downloadInfo != null && downloadInfo.filePath != null && !downloadInfo.filePath.isEmpty()) {
                if (this.mediaQueue == null) {
                    (this.mediaQueue = new MediaQueueThread(this)).start();
                }
                this.currentFileName = new File(downloadInfo.filePath).getName();
                this.mediaQueue.enqueue(new FileEntry(this, id, this.currentFileName, downloadInfo));
                try {
                    final Bundle bundle = new Bundle();
                    // For clip.mp4 the format is .mp4; a name with no dot gives lastIndexOf -1, so
                    // substring throws and the catch skips the bundle.
                    bundle.putString("format", this.currentFileName.substring(this.currentFileName.lastIndexOf(".")));
                }
                catch (Exception ex) {
                }
            }
        }
        if (AppUtils.isModernApi() && status == 8 && downloadInfo != null && downloadInfo.filePath != null && !downloadInfo.filePath.isEmpty()) {
            this.currentFileName = new File(downloadInfo.filePath).getName();
        }
    }

    @Override
    public void updateSize(final long id, final long currentBytes, final long boostBytes, final long totalBytes, final long boostSpeed, final long speed) {
        this.assertBackground();
        if (this.listener == null) {
            return;
        }
        this.listener.updateSize(id, currentBytes, boostBytes, totalBytes, boostSpeed, speed);
    }

    /**
     * Must be called first. It injects settings, stores the context and listener, creates both
     * stores, initialises the engine singleton, then queues ManagerInitTask, whose refreshList
     * loads and restarts saved downloads.
     */
    public void init(final Context context, final DispatcherListener listener, final boolean mobileDataAllowed) {
        BrowserApp.getActivityComponent().inject(this);
        this.context = context;
        this.listener = listener;
        this.dataStore = new DownloadDatabase(context);
        this.pathStore = new FilePathStore(context);
        (this.engine = DownloadEngine.getInstance()).init(context);
        this.mobileDataAllowed = mobileDataAllowed;
        this.postTask(new ManagerInitTask(this));
        if (AppUtils.isModernApi()) {
            this.updateHandler = new UpdateHandler(this, this.context.getMainLooper());
        }
    }

    /**
     * Every schedule method, and the NotifyTask and DeleteFinishTask hops, reach background thread
     * 3 through here.
     */
    public void postTask(final Runnable runnable) {
        BackgroundThreads.post(3, runnable);
    }

    @Override
    public void setDownloads(final ArrayList<DownloadItem> list) {
        this.assertBackground();
        this.listener.setDownloads(list);
    }

    public void scheduleResumeByNames(final List<String> list) {
        this.postTask(new ResumeNamesTask(this, list));
    }

    @Override
    public void addDownload(final boolean isNew, final long id, final DownloadItem download) {
        this.assertBackground();
        this.listener.addDownload(isNew, id, download);
    }

    @Override
    public void removeDownloads(final boolean deleteFiles, final long[] ids) {
        this.assertBackground();
        this.listener.removeDownloads(deleteFiles, ids);
    }

    /**
     * Always returns true, like the other schedule methods that return a boolean, because the work
     * is only queued.
     */
    public boolean scheduleLoadAll() {
        this.postTask(new ReloadAllTask(this));
        return true;
    }

    public boolean scheduleStop(final long id) {
        this.postTask(new StopTask(this, id));
        return true;
    }

    public boolean scheduleStart(final long id, final boolean... array) {
        this.postTask(new StartTask(this, id, array));
        return true;
    }

    /**
     * Turns the queue-enabled setting on if it is off, then queues the request.
     */
    public boolean scheduleRequest(final Request request) {
        if (!this.prefs.isQueueEnabled()) {
            this.prefs.setQueueEnabled(true);
        }
        this.postTask(new RequestTask(this, request));
        return true;
    }

    /**
     * Queues startBatch, which deletes the given downloads; b also deletes their files.
     */
    public boolean scheduleBatch(final long[] array, final boolean b) {
        this.postTask(new BatchTask(this, array, b));
        return true;
    }

    /**
     * Asks the engine about the status for the id; StatusCallback on handler 3 then updates the
     * cached info and calls updateProgress.
     */
    @Override
    public void updateStatus(final long id, final int status) {
        this.engine.queryStatus(id, status, new StatusCallback(this), this.getWorkHandler());
    }

    @Override
    public void refreshSize(final long id, final long currentBytes, final long boostBytes, final long totalBytes, final long boostSpeed, final long speed) {
        this.assertBackground();
        this.updateSize(id, currentBytes, boostBytes, totalBytes, boostSpeed, speed);
    }

    /**
     * Queues pauseByNames for the given file names; a null list applies to every download.
     */
    public void schedulePauseByNames(final List<String> list) {
        this.postTask(new RemoveNamesTask(this, list));
    }

    public boolean scheduleReload(final long id) {
        this.postTask(new ReloadTask(this, id));
        return true;
    }

    @Override
    public void refreshAll() {
        this.listener.refreshAll();
    }

    public boolean scheduleInsert(final long id) {
        this.postTask(new InsertTask(this, id));
        return true;
    }

    @Override
    public DownloadInfo getDownloadInfo(final long id) {
        return null;
    }
}
