/*
 * Runs one download on a looper thread of its own and spreads the transfer over DownloadTask
 * workers, each on a new Thread. run() posts MSG_INITIATE; initDownload builds the DownloadState,
 * opens or resumes the ".downloadpart" file through prepareFile, checks the sizes and calls
 * dispatchTasks. dispatchTasks chooses how many tasks to start from continuingState. onBytesRead
 * adds to the counters and throttles speed, listener and database updates. onTaskFinished, reached
 * through MSG_CHANGE_STATE, either schedules a delayed redispatch or ends through cleanUpAndExit,
 * which closes the file, renames it on success, stores the status and quits the looper.
 * mDownloadState is both the shared progress record and the lock these methods share with the
 * workers.
 */
package lucy.downloader.download;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import lucy.downloader.download.engine.DownloadEngine;
import lucy.downloader.download.listener.ChangeListener;
import lucy.downloader.download.listener.ProgressListener;
import lucy.downloader.utils.FileNameUtils;
import lucy.downloader.utils.FileNameUtils2;
import lucy.downloader.utils.UrlUtils;

public class DownloadThread implements DownloadWorker {
    /**
     * The constructor only stores collaborators; nothing runs and mHandler stays null until run()
     * is called on the thread that is meant to own the looper.
     */
    public DownloadThread(Context context, DownloadDatabase timer, DownloadInfo info, FilePathStore filePathStore, ChangeListener notifier, ProgressListener sync) {
        mContext = context;
        mSystemFacade = timer;
        mDownloadInfo = info;
        mDownloadFileStore = filePathStore;
        mNotifyer = notifier;
        mProgressSync = sync;
        mDS = DownloadEngine.getInstance();
    }

    @Override
    public boolean isAlive() {
        // True only between the Handler's creation in run() and the looper's return; the early
        // exits in run() never set mHandler.
        return mHandler != null;
    }

    /**
     * Resumable once the server has shown it answers ranged requests.
     */
    @Override
    public boolean isResumable() {
        // False before initDownload has created the state.
        return mDownloadState != null && mDownloadState.continuingState > 0;
    }

    @Override
    public void run() {
        // Inline data URLs finish with 200 and no file work; because mDownloadState is still null,
        // updateStatus writes only the status.
        if (Base64UrlChecker.isInlineDataUrl(mDownloadInfo.url)) {
            finishDownload(200, "", 0);
            return;
        }
        if (TextUtils.isEmpty(mDownloadInfo.destination)) {
            Log.d(TAG, "Download " + mDownloadInfo.id + " Invalid filename");
            finishDownload(492, "", 0);
            return;
        }
        // Looper.prepare must precede the Handler; it throws if the calling thread already has a
        // looper.
        Looper.prepare();
        mHandler = new Handler(Looper.myLooper(), new DownloadMessageCallback(this));
        // Starting point for the time that updateDownloadTime adds to downloadTime when the
        // download ends.
        mLastTime = SystemClock.elapsedRealtime();
        mHandler.obtainMessage(DownloadMessageCallback.MSG_INITIATE).sendToTarget();
        Looper.loop();
        // Cleared once the looper has quit, so isAlive reports false.
        mHandler = null;
    }

    private void updateDownloadTime() {
        // Zero means timing never started; adding would otherwise count the whole elapsedRealtime.
        if (mLastTime == 0) {
            return;
        }
        mDownloadInfo.downloadTime += SystemClock.elapsedRealtime() - mLastTime;
        ContentValues downloadTime = new ContentValues();
        downloadTime.put("download_time", mDownloadInfo.downloadTime);
        mDS.update(mDownloadInfo.id, downloadTime, null);
    }

    /**
     * When the state exists the whole row is rewritten, with null strings stored as "". Without
     * state only status and error are stored. The uri is written only when it differs from the
     * info's url.
     */
    private void updateStatus(int status, String error, int numFailed) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("status", status);
        if (mDownloadState != null) {
            notifyContinuingState(mDownloadState.continuingState);
            updateValues.put("file", mDownloadState.filePath == null ? "" : mDownloadState.filePath);
            updateValues.put("download_file", mDownloadState.partialPath == null ? "" : mDownloadState.partialPath);
            updateValues.put("mimetype", mDownloadState.mimeType == null ? "" : mDownloadState.mimeType);
            updateValues.put("continuing_state", mDownloadState.continuingState);
            updateValues.put("lastmod", mSystemFacade.getCurrentTime());
            updateValues.put("numfailed", numFailed);
            updateValues.put("method", mDownloadState.method);
            updateValues.put("current_bytes", mDownloadState.currentBytes);
            updateValues.put("total_bytes", mDownloadState.totalBytes);
            if (!TextUtils.equals(mDownloadInfo.url, mDownloadState.uri)) {
                updateValues.put("uri", mDownloadState.uri);
            }
        }
        if (!TextUtils.isEmpty(error)) {
            updateValues.put("errorMsg", error);
        }
        mDS.update(mDownloadInfo.id, updateValues, null);
    }

    /**
     * Must run on the looper thread with mHandler set. Pending redispatches are dropped first so a
     * delayed retry cannot run after exit. control 1 deletes both the destination and temp files
     * and records no status; every path ends by quitting the looper.
     */
    void cleanUpAndExit(int status) {
        mHandler.removeMessages(DownloadMessageCallback.MSG_REDISPATCH);
        if (mDownloadInfo.control == 1) {
            File file = new File(mDownloadInfo.destination);
            file.delete();
            file = new File(mDownloadInfo.tempFileName);
            file.delete();
        } else {
            String errorMsg = null;

            if (mDownloadFile != null && mDownloadFile.isOpen()) {
                try {
                    // Only a successful download is closed; other statuses go straight to abort in
                    // the finally block.
                    if (status == 200) {
                        mDownloadFile.close();
                    }
                } catch (FileCloseException exception) {
                    // A failed close turns a success into 491 or 492, so the rename below is
                    // skipped.
                    status = 491;
                    errorMsg = "Close file exception: " + exception;
                } catch (IOException exception) {
                    status = 492;
                    errorMsg = "Close file exception: " + exception;
                } finally {
                    try {
                        mDownloadFile.abort();
                    } catch (IOException exception) {
                    }
                }
            }
            // The rename is attempted only if the status is still 200 after closing.
            if (status == 200 && !renameToDestination()) {
                status = 492;
                errorMsg = "Rename file failed";
            }
            finishDownload(status, errorMsg, mDownloadInfo.failureCount);
            Log.d(TAG, "Download thread exiting.");

            mDownloadFileStore.notifyFinished();
            updateDownloadTime();
        }
        mHandler.getLooper().quit();
    }

    private void finishDownload(int status, String errorMsg, int numFailed) {
        updateStatus(status, errorMsg, numFailed);

        mDownloadInfo.notifyStatus(status);
    }

    /**
     * mWorkers and mWorkerFutures are parallel lists, so the task's index removes its future too.
     * future.get() waits for the worker's run to return and ignores its exceptions.
     */
    void onTaskFinished(DownloadTask task) {
        int remove = mWorkers.indexOf(task);
        assert remove != -1;
        mWorkers.remove(remove);
        Future<?> future = mWorkerFutures.get(remove);
        try {
            future.get();
        } catch (Exception ignored) {
        }

        mWorkerFutures.remove(remove);
        // Status 195 schedules a retry unless continuingState is -1. For example, a retryDelay of
        // 2000 becomes 5000 and one of 90000 becomes 60000. With mSemaphoreCount at 0 the delay is
        // 2000 in either case. The phase goes into arg1 and comes back to dispatchTasks.
        if (task.status == 195
                && mDownloadState.continuingState != -1) {
            // retry the delayed task, with the delay clamped to 5..60 seconds
            int time = task.retryDelay;
            if (time < 5 * 1000) {
                time = 5 * 1000;
            } else if (time > 60 * 1000) {
                time = 60 * 1000;
            }

            if (mSemaphoreCount == 0) {
                time = 2 * 1000;
            }
            mHandler.sendMessageDelayed(mHandler.obtainMessage(DownloadMessageCallback.MSG_REDISPATCH, task.phase), time);
        } else if (mSemaphoreCount > 0) {

        } else {
            // Any other status ends the whole download with that task's status.
            cleanUpAndExit(task.status);
        }
    }

    /**
     * Checks the final file's parent directory first. If it is invalid, the path is rebased onto
     * mDownloadInfo.directory when that is set, different and valid; otherwise the download exits
     * with 492. The labelled block lets that fallback jump past the return. Every failure goes
     * through cleanUpAndExit, so callers must check mDownloadFile afterwards.
     */
    private void prepareFile(boolean init) {
        try {
            File file = new File(mDownloadState.filePath);
            bool:
            {
                File parent = file.getParentFile();
                if (parent != null && !DownloadDirectory.isValidDirectory(parent.getPath(), null, false)) {
                    if (mDownloadInfo.directory == null || mDownloadInfo.directory.equals("")
                            || mDownloadInfo.directory.equals(parent.getPath())) {
                        cleanUpAndExit(492);
                    } else {
                        File dir = new File(mDownloadInfo.directory);
                        if (!DownloadDirectory.isValidDirectory(dir.getPath(), null, false)) {
                            cleanUpAndExit(492);
                        } else {
                            // The old partial path belonged to the rejected directory, so it is
                            // dropped and a new part file is created.
                            mDownloadState.filePath = mDownloadInfo.directory + "/" + file.getName();
                            file = new File(mDownloadState.filePath);
                            mDownloadState.partialPath = null;
                            break bool;
                        }
                    }
                    return;
                }
            }
            // With nothing downloaded and the size still unknown (-1), the old temp file holds
            // nothing worth keeping.
            if (mDownloadInfo.bytesDownloaded == 0 && mDownloadInfo.totalSize == -1 && !TextUtils.isEmpty(mDownloadInfo.tempFileName)) {
                File partialFile = new File(mDownloadInfo.tempFileName);
                partialFile.delete();
                mDownloadInfo.tempFileName = null;
            }

            // init creates an empty file at the final path; renameToDestination deletes it before
            // moving the part file into place.
            if (!file.exists() && init) {
                file.createNewFile();
            }

            // A file that is already open is kept when resolveFileName calls this again; otherwise
            // the code tries to resume and, failing that, creates a new part file.
            if (mDownloadFile != null || resumeExistingFile()) {

            } else {
                createNewFile();
            }

            updateStatus(192, "", 0);

            assert mDownloadFile != null && mDownloadFile.isOpen();
        } catch (StopRequestException exception) {
            cleanUpAndExit(exception.getStatusCode());
            return;
        } catch (Throwable unused) {
            cleanUpAndExit(492);
            return;
        }
    }

    /**
     * Resumes only if a partial path is set and readState succeeds. A DownloadException deletes
     * the part file, while an IOException leaves it in place. Counters come from the file length
     * and from mDownloadInfo.
     */
    private boolean resumeExistingFile() {
        synchronized (mDownloadState) {
            if (TextUtils.isEmpty(mDownloadState.partialPath)) {
                return false;
            }

            DownloadFile downloadFile = new DownloadFile(mDownloadState.partialPath);
            boolean init = false;
            try {
                init = downloadFile.readState();
            } catch (DownloadException e) {
                File file = new File(mDownloadState.partialPath);
                file.delete();
            } catch (IOException e) {
            }

            if (!init) {
                return false;
            }

            Log.i(TAG, "resuming download for id: " + mDownloadInfo.id
                    + ", and state.mFilePath: " + mDownloadState.partialPath);

            mDownloadFile = downloadFile;

            Log.i(TAG, "resuming download for id: " + mDownloadInfo.id
                    + ", and starting with file of length: " + mDownloadFile.getLength());

            mDownloadState.currentBytes = mDownloadFile.getLength();
            mDownloadState.boostBytes = mDownloadInfo.boostBytes;
            mDownloadState.totalBytes = mDownloadInfo.totalSize;
            mDownloadState.etag = mDownloadInfo.etag;
            mDownloadState.continuingState = mDownloadFile.getContinuingState();

            // A resumed state 1 is reset to 0, so dispatchTasks starts the single-segment path
            // instead of the split in case 1.
            if (mDownloadState.continuingState == 1) {
                mDownloadState.continuingState = 0;
            }

            // Keeps at least one thread per segment already stored in the file.
            mDownloadState.threadCount = Math.max(mDownloadState.threadCount, mDownloadFile.getSegmentCount());

            Log.i(TAG, "resuming download for id: " + mDownloadInfo.id
                    + ", state.mCurrentBytes: " + mDownloadState.currentBytes
                    + ", and mPartialSupported is: " + mDownloadState.continuingState);

            return true;
        }
    }

    /**
     * The part file sits next to the final path with ".downloadpart" added, and it is recorded as
     * tempFileName so a later run can find or delete it. A failed create throws 492, which
     * prepareFile turns into cleanUpAndExit.
     */
    private void createNewFile() throws StopRequestException {
        synchronized (mDownloadState) {
            assert !TextUtils.isEmpty(mDownloadInfo.destination);

            mDownloadState.partialPath = mDownloadState.filePath + ".downloadpart";
            Log.i(TAG, "create file for id: " + mDownloadInfo.id
                    + ", and state.mFilePath: " + mDownloadState.partialPath);
            DownloadFile downloadFile = new DownloadFile(mDownloadState.partialPath);
            if (!downloadFile.create()) {
                throw new StopRequestException(492, "Create file failed.");
            }

            Log.i(TAG, "new download file for id: " + mDownloadInfo.id
                    + ", and state.mFilePath: " + mDownloadState.partialPath);

            mDownloadFile = downloadFile;
            mDownloadInfo.tempFileName = mDownloadState.partialPath;

            Log.i(TAG, "create file for id: " + mDownloadInfo.id
                    + ", state.mCurrentBytes: " + mDownloadState.currentBytes
                    + ", and setting mPartialSupported to true: ");
        }
    }

    final void initDownload() {
        mDownloadInfo.setStatus(191);
        mDownloadState = new DownloadState(mDownloadInfo);

        try {
            // A malformed uri ends the download with 400 before any file is touched.
            mDownloadState.url = new URL(mDownloadState.uri);
        } catch (MalformedURLException exception) {
            Log.d(TAG, "Aborting request for download " + mDownloadInfo.id
                    + ": Bad request url: " + mDownloadState.uri);
            mDownloadInfo.setStatus(400);
            cleanUpAndExit(400);
            return;
        }

        String str = null;
        if (mDownloadState.contentDisposition != null) {
            str = FileNameUtils2.getFileNameFromHeader(mDownloadState.contentDisposition);
        }

        // An empty file is created at the final path when Content-Disposition yields a name or the
        // path does not contain "downloadfile".
        prepareFile(str != null || !mDownloadState.filePath.contains("downloadfile"));

        // prepareFile has already cleaned up and exited when no file could be opened
        if (mDownloadFile == null) {
            return;
        }

        assert mDownloadFile.isOpen();

        // Equal counts, including both zero, finish with 200 without starting any task.
        if (mDownloadState.currentBytes == mDownloadState.totalBytes) {
            Log.i(TAG, "Skipping initiating request for download " + mDownloadInfo.id
                    + "; already completed");
            cleanUpAndExit(200);
            return;
        }
        // More bytes on disk than a known total means the file does not match, giving 489.
        if (mDownloadState.totalBytes > 0 && mDownloadState.currentBytes > mDownloadState.totalBytes) {
            Log.i(TAG, "Initiating request for download " + mDownloadInfo.id
                    + "failed, conflicting file size: " + mDownloadState.currentBytes + "/"
                    + mDownloadState.totalBytes);
            cleanUpAndExit(489);
            return;
        }
        // Bytes already on disk with continuingState -1 cannot be continued, so the download stops
        // with 489.
        if (mDownloadState.currentBytes > 0
                && mDownloadState.continuingState == -1) {
            Log.i(TAG, "Initiating request for download " + mDownloadInfo.id
                    + "failed, continuing download is not supported: "
                    + mDownloadState.currentBytes + "/" + mDownloadState.totalBytes);
            cleanUpAndExit(489);
            return;
        }

        dispatchTasks(0);
    }

    /**
     * Runs on the looper thread while holding the mDownloadState lock; each new task carries the
     * phase it was dispatched in.
     */
    final void dispatchTasks(int phase) {
        assert mDownloadFile != null && mDownloadFile.isOpen();
        synchronized (mDownloadState) {
            if (mDownloadState.continuingState == 0) {
                FileSegment segment = mDownloadFile.getNextSegment(true);
                assert segment != null;
                DownloadTask task = new DownloadTask(this, segment);
                task.phase = phase;
                startTask(task);
            } else if (mDownloadState.continuingState == 1) {
                assert mDownloadFile.getSegmentCount() == 1;
                // Starts one extra task only for more than one thread and totalBytes above 512000.
                // For threadCount 4 and totalSize 1000000, start is 1000003/4 = 250000 and end is
                // 500000.
                if (mDownloadState.threadCount > 1 && mDownloadState.totalBytes > 512000) {
                    long totalSize = mDownloadFile.getTotalSize();
                    long start = (mDownloadState.threadCount + totalSize - 1) / mDownloadState.threadCount;
                    long end = Math.min(start + start, totalSize);
                    DownloadTask task = new DownloadTask(this, start, end);
                    // For example, a total size of 0 gives start 0 and end 0, and the task is then
                    // sent without a Range header.
                    if (start == 0 && end == totalSize) {
                        task.useRange = false;
                    }
                    task.phase = phase;
                    startTask(task);
                }
            } else if (mDownloadState.continuingState == 2) {
                assert mDownloadFile.getSegmentCount() >= 2;
                FileSegment segment = mDownloadFile.getNextSegment(false);
                if (segment != null) {
                    long totalSize = mDownloadFile.getTotalSize();
                    // segSize is total/threadCount rounded up; for 1000000 bytes and 3 threads it
                    // is 333334, and longer segments go through splitSegment before their task
                    // starts.
                    long segSize = (totalSize + mDownloadState.threadCount - 1) / mDownloadState.threadCount;

                    do {
                        if ((segment.getEnd() - segment.getStart()) > segSize) {
                            mDownloadFile.splitSegment(segment, segSize);
                        }
                        mDownloadFile.finishSegment(segment);
                        DownloadTask task = new DownloadTask(this, segment);
                        task.phase = phase;
                        startTask(task);
                        segment = mDownloadFile.getNextSegment(true);
                    } while (segment != null);
                }
                // Moves to state 3 even if no segment was found, so later redispatches use the
                // plain loop below.
                setContinuingState(3);
            } else if (mDownloadState.continuingState == 3) {
                FileSegment segment = null;
                // Starts one task for each segment that getNextSegment(true) returns, until it
                // returns null.
                while ((segment = mDownloadFile.getNextSegment(true)) != null) {
                    DownloadTask task = new DownloadTask(this, segment);
                    task.phase = phase;
                    startTask(task);
                }
            }
        }
    }

    /**
     * Locks mDownloadFile rather than mDownloadState while copying uri, etag and total size into
     * the file.
     */
    final void persistResumeState() {
        synchronized (mDownloadFile) {
            assert mDownloadFile != null && mDownloadFile.isOpen();
            mDownloadFile.setUri(mDownloadState.uri);
            mDownloadFile.setEtag(mDownloadState.etag);
            mDownloadFile.setTotalSize(mDownloadState.totalBytes);
        }
    }

    /**
     * No-op if the state is unchanged. State 0 is kept in memory only; other states are also
     * written to the file, the listener and the database.
     */
    final void setContinuingState(int continuingState) {
        synchronized (mDownloadState) {
            if (mDownloadState.continuingState == continuingState) {
                return;
            }

            mDownloadState.continuingState = continuingState;
            if (mDownloadState.continuingState != 0) {
                mDownloadFile.setContinuingState(continuingState);
                notifyContinuingState(mDownloadState.continuingState);
                ContentValues cv = new ContentValues();
                cv.put("continuing_state", mDownloadState.continuingState);
                mDS.update(mDownloadInfo.id, cv, null);
            }
        }
    }

    /**
     * Renames the download only when Content-Disposition yields a name other than the current file
     * name. The new name is made unique in the default directory, and the part file follows it.
     */
    final void resolveFileName() {
        if (!TextUtils.isEmpty(mDownloadState.contentDisposition)) {
            String name = UrlUtils.resolveLink(mDownloadState.contentDisposition, UrlUtils.getUrlFileName(mDownloadState.url.toString()), false);
            String oldName = FileNameUtils2.buildFileName(mDownloadState.url.toString(), name, mDownloadState.mimeType, true);
            // A file already under that name is this download's own: it keeps its place.
            if (!TextUtils.isEmpty(oldName) && !oldName.equals(new File(mDownloadState.filePath).getName())) {
                DownloadItem info;
                String dir = FileNameUtils.getDirectory("");
                oldName = FileNameUtils.uniqueFileName(oldName, dir);
                mDownloadState.filePath = FileNameUtils.getDirectory("") + oldName;
                mDownloadState.partialPath = mDownloadState.filePath + ".downloadpart";
                mDownloadFile.setPath(mDownloadState.partialPath);
                // With mDownloadFile already open, this reruns the directory check, creates the
                // empty final file and stores status 192 with the new paths.
                prepareFile(true);
                mDownloadInfo.destination = mDownloadState.filePath;
                info = DownloadMonitor.getInstance().getDownload(mDownloadInfo.id);
                if (info != null) {
                    info.filePath = mDownloadState.filePath;
                }
            }
        }
    }

    private void notifyContinuingState(int continuingState) {
        mProgressSync.setStatus(mDownloadInfo.id, continuingState);
    }

    /**
     * Saves only after at least 1024 new bytes and 2000 ms since the last save, unless isfinished
     * skips both checks. For example, 3000 bytes after 1500 ms saves nothing, and after 2100 ms
     * they are written.
     */
    private void maybeNotifyProgress(boolean isfinished) {
        long time = SystemClock.elapsedRealtime();
        synchronized (mDownloadState) {
            if (!isfinished && mDownloadState.currentBytes - mDownloadState.lastSavedBytes < 1024) {
                return;
            }
            if (isfinished || (time - mDownloadState.lastSavedTime) >= 2000) {
                ContentValues values = new ContentValues();
                values.put("current_bytes", mDownloadState.currentBytes);
                values.put("boost_bytes", mDownloadState.boostBytes);
                mDS.update(mDownloadInfo.id, values, null);
                mDownloadState.lastSavedBytes = mDownloadState.currentBytes;
                mDownloadState.lastSavedTime = time;
            }
        }
    }

    /**
     * total_bytes comes from mDownloadInfo, not from the state; etag and mime type are written
     * only when known.
     */
    final void persistStatus() {
        synchronized (mDownloadState) {
            notifyContinuingState(mDownloadState.continuingState);
            ContentValues values = new ContentValues();
            values.put("download_file", mDownloadState.partialPath);
            if (mDownloadState.etag != null) {
                values.put("etag", mDownloadState.etag);
            }
            if (mDownloadState.mimeType != null) {
                values.put("mimetype", mDownloadState.mimeType);
            }
            values.put("total_bytes", mDownloadInfo.totalSize);
            values.put("continuing_state", mDownloadState.continuingState);
            mDS.update(mDownloadInfo.id, values, null);
        }
    }

    /**
     * The final path is deleted first so the empty file from prepareFile does not block renameTo.
     * Success clears both partialPath and tempFileName, so later rows store "" for download_file.
     */
    private boolean renameToDestination() {
        File file;
        synchronized (mDownloadState) {
            assert !TextUtils.isEmpty(mDownloadState.partialPath)
                    && !TextUtils.isEmpty(mDownloadState.filePath);
            try {
                file = new File(mDownloadState.filePath);
                file.delete();

                File partialFile = new File(mDownloadState.partialPath);
                if (!partialFile.renameTo(new File(mDownloadState.filePath))) {
                    return false;
                }
                mDownloadInfo.tempFileName = mDownloadState.partialPath = null;
                return true;
            } catch (Throwable exception) {
                Log.w(TAG, "finalize destination file error: " + exception);
            }
        }
        return false;
    }

    /**
     * Reads the pause and cancel fields under the mDownloadInfo lock. Pause gives 194, or 188 when
     * cancelStatus is 188. cancelStatus 490 or any nonzero control gives 490.
     */
    final void checkPauseOrCancel() throws StopRequestException {
        StopRequestException exception;
        synchronized (mDownloadInfo) {
            if (mDownloadInfo.paused == 1) {
                exception = new StopRequestException(mDownloadInfo.cancelStatus != 188 ? 194 : 188, "download paused by owner");
                throw exception;
            }

            if (mDownloadInfo.cancelStatus == 490
                    || mDownloadInfo.control != 0) {
                exception = new StopRequestException(490, "download canceled");
                throw exception;
            }
        }
    }

    final void checkStopRequest() throws StopRequestException {
        if (mDownloadInfo != null && mDownloadInfo.isPendingStop()) {
            StopRequestException exception = new StopRequestException(mDownloadInfo.getErrorCode(), "download stop request");
            throw exception;
        }
    }

    final void onIdle() {

    }

    /**
     * With threadCount 4, reads from segmentStart 1, 2 or 3 count as boost bytes, but not those
     * from 0, 4 or 8; with one thread nothing counts.
     */
    private long computeBoostBytes(long bytes, int segmentStart) {
        if (mDownloadState.threadCount == 1) {
            return 0;
        }
        if (segmentStart % mDownloadState.threadCount == 0) {
            return 0;
        }
        return bytes;
    }

    /**
     * Adds the block under the lock, then updates the speed and the progress that is saved.
     */
    final void onBytesRead(long oneBlock, int segmentStart) {
        synchronized (mDownloadState) {
            mDownloadState.currentBytes += oneBlock;
            mDownloadState.boostBytes += computeBoostBytes(oneBlock, segmentStart);
        }

        updateSpeed();

        maybeNotifyProgress(false);
    }

    /**
     * At most about every 500 ms the speed is sampled and smoothed as three parts old to one part
     * new; a speed of 0 takes the sample as it is. For example, 400000 bytes in 800 ms gives
     * 500000 B/s, and after a previous 300000 the result is (900000+500000)/4 = 350000.
     */
    private void updateSpeed() {
        synchronized (mDownloadState) {
            long time = SystemClock.elapsedRealtime();
            long timeDelta = time - mDownloadState.lastSpeedTime;
            if (timeDelta > 500) {
                long bytesDelta = mDownloadState.currentBytes - mDownloadState.lastSpeedBytes;
                long speed = (bytesDelta * 1000L) / timeDelta;
                if (mDownloadState.speed == 0L) {
                    mDownloadState.speed = speed;
                } else {
                    mDownloadState.speed = (mDownloadState.speed * 3L + speed) / 4;
                }

                speed = ((mDownloadState.boostBytes - mDownloadState.lastSpeedBoost) * 1000L) / timeDelta;
                if (mDownloadState.boostSpeed == 0L) {
                    mDownloadState.boostSpeed = speed;
                } else {
                    mDownloadState.boostSpeed = (mDownloadState.boostSpeed * 3L + speed) / 4;
                }

                mDownloadState.lastSpeedTime = time;
                mDownloadState.lastSpeedBytes = mDownloadState.currentBytes;
                mDownloadState.lastSpeedBoost = mDownloadState.boostBytes;
            }
            // The listener hears of progress only after more than 4096 new bytes and more than 500
            // ms since the last report.
            if (mDownloadState.currentBytes - mDownloadState.lastReportedBytes > 1024 * 4
                    && time - mDownloadState.lastReportedTime > 500) {
                mNotifyer.updateSize(mDownloadInfo.id, mDownloadState.currentBytes, mDownloadState.boostBytes,
                        mDownloadState.totalBytes, mDownloadState.boostSpeed, mDownloadState.speed);
                mDownloadState.lastReportedBytes = mDownloadState.currentBytes;
                mDownloadState.lastReportedTime = time;
            }
        }
    }

    /**
     * Only 495, 500 and 503 count as retryable.
     */
    public static boolean isRetryableStatus(int status) {
        return status == 495
                || status == 500
                || status == 503;
    }

    public static long getHeaderLong(URLConnection conn, String field, long defaultValue) {
        try {
            // A missing header gives null, and Long.parseLong(null) throws NumberFormatException,
            // so the default is returned.
            return Long.parseLong(conn.getHeaderField(field));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    final String getUserAgent() {
        // A per-download user agent overrides the built default.
        return mDownloadInfo.userAgent != null ? mDownloadInfo.userAgent : DownloadConstants.userAgent;
    }

    /**
     * Each task gets a new Thread, not a pool. The task and its future are added at the same
     * positions in their lists, and this runs on the looper thread, so onTaskFinished cannot see
     * one list without the other.
     */
    private void startTask(DownloadTask first) {
        mWorkers.add(first);
        FutureTask future = new FutureTask<>(first, Integer.valueOf(0));
        Thread thread = new Thread(future);
        thread.start();
        mWorkerFutures.add(future);
    }

    private static final String TAG = "downloads";

    final DownloadInfo mDownloadInfo;
    /**
     * Null until initDownload; also the lock for progress and segment dispatch.
     */
    DownloadState mDownloadState;
    final DownloadDatabase mSystemFacade;
    /**
     * Null until prepareFile resumes or creates the part file.
     */
    DownloadFile mDownloadFile;
    private final Context mContext;

    private final DownloadEngine mDS;
    private long mLastTime;
    private final ChangeListener mNotifyer;
    private final FilePathStore mDownloadFileStore;
    private final ProgressListener mProgressSync;

    int mRetryDelayCount = 0;
    /**
     * At 0, retries in onTaskFinished use 2000 ms and a finished task may end the download.
     */
    int mSemaphoreCount = 0;

    /**
     * Non-null only while run's looper is active; DownloadMessageCallback uses it to quit the
     * looper.
     */
    Handler mHandler;
    private ArrayList<DownloadTask> mWorkers = new ArrayList<>();
    private ArrayList<Future<?>> mWorkerFutures = new ArrayList<>();
    AtomicInteger mWorkerCount = new AtomicInteger(0);
}
