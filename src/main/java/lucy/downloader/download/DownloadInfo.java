/*
 * Holds one download's state in memory, mirrored from its stored row, and decides when the
 * download may run. update reloads the row through DownloadEngine, then start checks canProceed.
 * If no task is running, start builds a DownloadThread, or a DirectDownloadTask for HLS extensions
 * or MIME types, and submits it to Clock. canProceed decides by status code: status 195 uses the
 * retry backoff, 196 and 197 use checkNetwork, and 199 uses external storage. setStatus reports
 * changes to the DownloadSource, while save and setControl write fields back through
 * DownloadEngine.
 */
package lucy.downloader.download;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import lucy.downloader.download.engine.DownloadEngine;
import lucy.downloader.download.listener.ChangeListener;
import lucy.downloader.download.listener.DownloadSource;
import lucy.downloader.download.listener.ProgressListener;
import lucy.downloader.network.FileSizeRequest;

public class DownloadInfo {

    public String fileName;
    public long id;
    public String url;
    public String fileType;
    public String title;
    public String description;
    public String mimeType;
    public String filePath;
    public String tempFileName;
    public long lastUpdateTime;
    public int visibility;
    public int status;
    public int failureCount;
    public long lastFailedTime;
    public int retryAfter;
    public int allowedNetworkTypes;
    public boolean allowedOverMetered;
    public boolean hidden;
    public long bytesDownloaded;
    public long totalSize;
    public int cancelled;
    public String cookies;
    public String userAgent;
    public String referer;
    public int mediaScanState;
    public long timeToRefresh;

    public int priority;

    public String destination;
    public String etag;
    public String directory;
    public long boostBytes;
    public long downloadTime;
    public int control;
    public int paused;
    public int cancelStatus;
    /**
     * getRequestHeaders returns a read-only view of this list, so headers added later still show
     * through that view.
     */
    public List<Pair<String, String>> requestHeaders = new ArrayList<>();

    private final Context context;
    private final DownloadDatabase database;
    private final FilePathStore filePathStore;
    private final DownloadSource source;
    private final ChangeListener changeListener;
    private final ProgressListener progressListener;
    /**
     * Zero makes checkSizeLimit also apply the recommended mobile limit; any other value skips
     * that check.
     */
    public int recommendedSizeCheck;
    private DownloadWorker worker;
    /**
     * Set by start and read by isRunning and cancel. task stays null until start runs, or if
     * Clock.submit returns null.
     */
    private FutureTask<?> task;
    private int errorCode;
    /**
     * setErrorCode raises this flag and only clearPendingStop lowers it; isPendingStop reads it.
     */
    private boolean pendingStop;

    /**
     * Added to the 1000 base in the backoff, so downloads that fail together retry at different
     * times.
     */
    public int jitter;
    public DownloadInfo(Context context
            , DownloadDatabase database
            , FilePathStore filePathStore
            , DownloadSource source
            , ChangeListener changeListener
            , ProgressListener progressListener
    ) {
        this.context = context;
        this.database = database;
        this.filePathStore = filePathStore;
        this.jitter = DownloadUtils.random.nextInt(1001);
        this.source = source;
        this.changeListener = changeListener;
        this.progressListener = progressListener;
        this.pendingStop = false;
    }

    private ConnectionCheckResult checkNetworkType(int networkType) {
        int flag = toTypeFlag(networkType);
        // A network whose flag is missing from allowedNetworkTypes is rejected: mobile gets
        // UNUSABLE_DUE_TO_SIZE and other types get TYPE_DISALLOWED_BY_REQUESTOR. Types other than
        // mobile, Wi-Fi and Bluetooth map to flag 0, so they are always rejected.
        if ((allowedNetworkTypes & flag) == 0) {
            if (flag == DownloadManager.Request.NETWORK_MOBILE)
                return ConnectionCheckResult.UNUSABLE_DUE_TO_SIZE;
            return ConnectionCheckResult.TYPE_DISALLOWED_BY_REQUESTOR;
        }
        return checkSizeLimit(networkType);
    }

    private int toTypeFlag(int networkType) {
        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
                return DownloadManager.Request.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return DownloadManager.Request.NETWORK_WIFI;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return DownloadManager.Request.NETWORK_BLUETOOTH;
            default:
                return 0;
        }
    }

    /**
     * An unknown or zero size and Wi-Fi always pass. Otherwise the size is compared with
     * database.getTimeout as a hard limit, then, when recommendedSizeCheck is 0, with
     * database.getMaxAge as a soft one. A null value skips that comparison. Example: a 50 MB
     * download over mobile with a 30 MB hard limit gives UNUSABLE_DUE_TO_SIZE.
     */
    private ConnectionCheckResult checkSizeLimit(int networkType) {
        if (totalSize <= 0L) {
            return ConnectionCheckResult.OK;
        }

        if (networkType == ConnectivityManager.TYPE_WIFI)
            return ConnectionCheckResult.OK;

        Long maxBytesOverMobile = database.getTimeout();
        if (maxBytesOverMobile != null && totalSize > maxBytesOverMobile)
            return ConnectionCheckResult.UNUSABLE_DUE_TO_SIZE;

        if (recommendedSizeCheck == 0) {
            Long recommendedMaxBytesOverMobile = database.getMaxAge();

            if (recommendedMaxBytesOverMobile != null && totalSize > recommendedMaxBytesOverMobile)
                return ConnectionCheckResult.RECOMMENDED_UNUSABLE_DUE_TO_SIZE;
        }
        return ConnectionCheckResult.OK;
    }

    /**
     * Returns the earliest time a retry is allowed. With no failures that is now itself, and a
     * positive retryAfter is added to lastFailedTime unchanged.
     */
    public long getRetryTime(long now) {
        if (failureCount == 0)
            return now;

        if (retryAfter > 0) {
            return lastFailedTime + retryAfter;
        }

        // The delay doubles with each failure: jitter 500 and failureCount 3 give 30 * 1500 * 4 =
        // 180000 after lastFailedTime.
        int backoffDelay = 30 * (1000 + jitter) * (1 << (failureCount - 1));

        return lastFailedTime + backoffDelay;
    }

    /**
     * flags and status both receive StatusCodes.getStatusCategory(status), while reason receives
     * StatusCodes.getCategory(status).
     */
    public DownloadItem toInfo(){
        DownloadItem result = new DownloadItem();
        result.id = id;
        result.url = url;
        result.fileName = fileName;
        result.title = title;
        result.mimeType = mimeType;
        result.flags = StatusCodes.getStatusCategory(status);
        result.filePath = filePath;
        result.bytesDownloaded = bytesDownloaded;
        result.totalBytes = totalSize;
        result.status = result.flags;
        result.reason = StatusCodes.getCategory(status);
        return result;
    }

    /**
     * Writes the state the managers change in memory (status, control, sizes) to the store.
     */
    public void save() {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("control", control);
        values.put("current_bytes", bytesDownloaded);
        values.put("total_bytes", totalSize);
        DownloadEngine.getInstance().updateValues(id, values);
    }

    /**
     * Reads this download's stored row again.
     */
    public void reload() {
        DownloadEngine.getInstance().loadInfo(id, this);
    }

    public void setControl(int control) {
        synchronized (this) {
            this.control = control;
            // 197 is a paused status: the worker stops as paused rather than cancelled.
            this.paused = control == 197 ? 1 : 0;
        }
        ContentValues values = new ContentValues();
        values.put("control", control);
        DownloadEngine.getInstance().updateValues(id, values);
    }

    /**
     * Brings the info up to date with the store and starts it when it may proceed.
     */
    public boolean update(long now, boolean... isNeedDelay) {
        // The reload comes first so that start judges the stored status rather than a stale one.
        reload();
        lastUpdateTime = now;
        return start(Clock.getInstance(), isNeedDelay);
    }

    public void setErrorCode(int errorCode) {
        pendingStop = true;
        this.errorCode = errorCode;
    }

    /**
     * Returns false when the download may not proceed, and true when it is already running or was
     * just submitted. The check and the submit run under the object's lock, so a second call after
     * a submit sees isRunning and returns true.
     */
    public boolean start(Clock exe, boolean... isNeedDelay) {

        synchronized (this) {
            if (!canProceed()) {
                return false;
            } else if (isRunning()) {
                return true;
            }
            // An optional true first argument sets status 90 and waits two seconds before
            // continuing.
            if(isNeedDelay != null && isNeedDelay.length > 0 && isNeedDelay[0]){

                setStatus(90);

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // all connections busy: mark as queued
            if(DownloadMonitor.getInstance().getMaxConnections() <= exe.getThreadCount()){
                // This status is only a marker; the task is still submitted and Clock queues it
                // until a thread frees up.
                setStatus(190);
            }

            // An HLS extension taken from the URL, or an HLS MIME type, selects
            // DirectDownloadTask; anything else selects DownloadThread.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (!FileSizeRequest.isHlsExtension(extension) && !FileSizeRequest.isHlsMimeType(mimeType)){
                worker = new DownloadThread(context, database, this, filePathStore, changeListener, progressListener);
            }else{
                worker = new DirectDownloadTask(context, database, this, filePathStore, changeListener, progressListener);
            }

            // submit returns null once Clock has shut down, which leaves task null and makes
            // isRunning report false.
            task = exe.submit(worker);
            return true;
        }
    }

    /**
     * Needs start to have run, because worker is read directly. Sets status 193 when the worker is
     * resumable, otherwise 194. It then cancels the future without interrupting its thread and
     * drops it from Clock's queue if it is still waiting. Setting cancelled to 1 then makes
     * canProceed refuse any restart.
     */
    public void cancel() {
        int status = 194;
        if (worker.isResumable())
            status = 193;
        setStatus(status);

        if (task != null) {
            task.cancel(false);
            Clock.getInstance().removeTask(task);
        }


        synchronized (this) {
            cancelled = 1;
        }
    }

    public void setNetworkType(int networkType) {
        if (networkType == 0) {
            networkType = 6;
        }
        this.allowedNetworkTypes = networkType;
    }

    public void clearPendingStop() {
        pendingStop = false;
    }

    public void setStatus(int stat) {
        // Repeated values return early, so the DownloadSource hears only actual changes.
        if (status == stat)
            return;
        this.status = stat;
        notifyStatus(stat);

    }

    public void notifyStatus(int status){
        source.updateStatus(id, status);
    }

    public boolean isPendingStop() {
        return this.pendingStop;
    }

    public int getErrorCode() {
        return errorCode;
    }
    public Collection<Pair<String, String>> getRequestHeaders() {
        return Collections.unmodifiableList(requestHeaders);
    }

    /**
     * A cancelled download is refused first. Statuses 0 and 189 to 193 proceed at once; 198 and
     * unknown codes never proceed.
     */
    public boolean canProceed() {
        if (cancelled == 1) {
            return false;
        }

        switch (status) {
            case 0:
            case 189:
            case 190:
            case 191:
            case 192:
            case 193:
                return true;
            case 195:
                final long now = database.getCurrentTime();

                // proceed once the retry time has passed
                return getRetryTime(now) <= now;
            case 196:
            case 197: {
                // waiting for a usable network
                ConnectionCheckResult result = checkNetwork();
                if (result == ConnectionCheckResult.OK)
                    return true;
                // On an unusable network the status is rewritten to 197 for size results and to
                // 196 otherwise, and the method returns false. For example, NO_CONNECTION sets
                // 196.
                int waitingStatus = 196;
                if (result == ConnectionCheckResult.UNUSABLE_DUE_TO_SIZE || result == ConnectionCheckResult.RECOMMENDED_UNUSABLE_DUE_TO_SIZE)
                    waitingStatus = 197;
                setStatus(waitingStatus);
                break;
            }
            case 199:
                // waiting for external storage
                final String state = Environment.getExternalStorageState();

                // Only MEDIA_MOUNTED counts, so a read-only mount does not.
                return (state.equals(Environment.MEDIA_MOUNTED));
            case 198:
            default:
                return false;
        }
        return false;
    }

    public boolean isRunning() {
        // A cancelled or failed future counts as done, so this is true only while a submitted task
        // is still pending or running.
        return task != null && !task.isDone();
    }

    /**
     * Checks in order for a missing or unconnected network, then a BLOCKED detailed state, then
     * the type and size rules.
     */
    public ConnectionCheckResult checkNetwork() {
        NetworkInfo activeNetwork = database.getActiveNetwork();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return ConnectionCheckResult.NO_CONNECTION;
        }

        if (NetworkInfo.DetailedState.BLOCKED.equals(activeNetwork
                .getDetailedState()))
            return ConnectionCheckResult.BLOCKED;

        return checkNetworkType(activeNetwork.getType());
    }

}
