/*
 * Downloads a file over HTTP in byte segments, each task writing into the owner's shared download
 * file and then taking the next free segment until none is left. Each task adds itself to the
 * owner's semaphore count when built and to its worker count while running; its finally block
 * reverses both and leaves status and retryDelay set for the owner's handler to read. fetch turns
 * HTTP codes into StopRequestException statuses. The first 200 or 206 answer passes through
 * onFirstResponse, which may ask the handler to split the download among more tasks.
 */
package lucy.downloader.download;

import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One connection of a DownloadThread: fetches its segment with a ranged GET into the partial
 * file, then takes the next free segment until none is left. The first answer of a download
 * tells its size, type, name and whether ranges work. Always ends by sending message 3 with
 * itself to the thread's handler.
 */
class DownloadTask implements Runnable {
    /**
     * Bytes read per call; a read is also capped at the bytes left in the segment.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * One MiB (1,048,576 bytes): transfer saves the file state each time this much has arrived
     * since the last save, besides the saves after each segment and at the end.
     */
    private static final long SAVE_EVERY = 1024 * 1024;

    /**
     * Never changed in this class; onFirstResponse sends it plus one as arg1 of MSG_REDISPATCH.
     */
    int phase;
    /**
     * When false, fetch sends no Range header at all; nothing in this class clears it.
     */
    boolean useRange = true;
    /**
     * Stays 491 until run ends; run then sets 200 on success or the failure or retry status.
     */
    int status = 491;
    /**
     * Milliseconds. Set from Retry-After on a 503, otherwise by retryStatus when still 0.
     */
    int retryDelay;

    private final DownloadThread owner;
    private FileSegment segment;

    DownloadTask(DownloadThread owner, FileSegment segment) {
        this.owner = owner;
        this.segment = segment;
        // Counted from construction, so a task waiting to be run already holds a semaphore slot.
        enter();
    }

    /**
     * Takes [start, end) out of the file for this task; from then on each open segment has its
     * own task, so the download continues in state 3.
     */
    DownloadTask(DownloadThread owner, long start, long end) {
        this.owner = owner;
        this.segment = owner.mDownloadFile.splitAt(start, end);
        // Called before enter so the owner is in state 3 before the new task is counted.
        owner.setContinuingState(3);
        enter();
    }

    /**
     * Uses the owner's DownloadState as the lock, as the matching decrement in run does, so that
     * tasks on other threads keep the shared count consistent.
     */
    private void enter() {
        synchronized (owner.mDownloadState) {
            owner.mSemaphoreCount++;
        }
    }

    @Override
    public void run() {
        // Counted here, not in the constructor, so the worker count covers only tasks that are
        // actually running.
        owner.mWorkerCount.incrementAndGet();
        try {
            // fetch returns once the segment has no bytes left or an unknown-size stream ends; a
            // null from getNextSegment ends the loop.
            while (segment != null) {
                fetch(segment);
                saveFileState();
                segment = owner.mDownloadFile.getNextSegment(true);
            }
            status = 200;
        } catch (StopRequestException e) {
            status = e.getStatusCode();
            if (DownloadThread.isRetryableStatus(status)) {
                // Only codes that DownloadThread.isRetryableStatus accepts become 195 or 196; the
                // rest are kept as thrown.
                status = retryStatus(status);
            }
        } catch (Throwable e) {
            // Any other failure, including runtime exceptions, ends with the generic 491.
            status = 491;
        } finally {
            // A non-null segment here means it stopped part-way, so it goes back to the download
            // file instead of staying held by this task.
            if (segment != null) {
                owner.mDownloadFile.releaseSegment(segment);
            }
            saveFileState();
            owner.mWorkerCount.decrementAndGet();
            synchronized (owner.mDownloadState) {
                owner.mSemaphoreCount--;
            }
            // Sent last, after the counts are lowered, so the handler sees this task already gone
            // from both counts.
            owner.mHandler.obtainMessage(DownloadMessageCallback.MSG_CHANGE_STATE, this).sendToTarget();
        }
    }

    /**
     * A retryable failure waits (195) while failures stay under five, or for a network (196)
     * when there is none; after that the failure stands.
     */
    private int retryStatus(int failed) {
        // failureCount is shared by every task of the download, so it is updated under the
        // DownloadInfo lock. Example: the fifth retryable failure makes it 5 and returns the
        // failing code unchanged.
        synchronized (owner.mDownloadInfo) {
            owner.mDownloadInfo.failureCount++;
            owner.mDownloadInfo.lastFailedTime = owner.mSystemFacade.getCurrentTime();
            if (owner.mDownloadInfo.failureCount >= 5) {
                return failed;
            }
        }
        NetworkInfo network = owner.mSystemFacade.getActiveNetwork();
        // The missing-network check comes before any delay is computed, so 196 leaves retryDelay
        // as it was.
        if (network == null || !network.isConnected()) {
            return 196;
        }
        // A Retry-After delay is kept. Otherwise the owner's shared count grows, so the first such
        // task waits 5000 ms, the next 10000 ms, and so on.
        if (retryDelay == 0) {
            owner.mRetryDelayCount++;
            retryDelay = 5000 * owner.mRetryDelayCount;
        }
        return 195;
    }

    /**
     * IOException is swallowed so a failed save never ends the download; it is called even before
     * the download file exists.
     */
    private void saveFileState() {
        try {
            if (owner.mDownloadFile != null) {
                owner.mDownloadFile.saveState();
            }
        } catch (IOException ignored) {
        }
    }

    private void fetch(FileSegment segment) throws StopRequestException {
        // Redirects change only this local URL unless they are permanent.
        URL url = owner.mDownloadState.url;
        int redirects = 0;
        while (true) {
            // Checked before every attempt, including each redirect hop.
            owner.checkPauseOrCancel();
            owner.checkStopRequest();
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                // Redirects are followed by hand below so they can be counted and permanent ones
                // stored.
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(20000);
                for (Pair<String, String> header : owner.mDownloadInfo.getRequestHeaders()) {
                    conn.addRequestProperty(header.first, header.second);
                }
                // The owner's user agent is added only when the stored headers did not supply one.
                if (conn.getRequestProperty("User-Agent") == null) {
                    conn.addRequestProperty("User-Agent", owner.getUserAgent());
                }
                // Uncompressed bodies keep the bytes read equal to the file offsets being written.
                conn.setRequestProperty("Accept-Encoding", "identity");
                long from = segment.position();
                long end = segment.getEnd();
                if (useRange) {
                    // Example: start 1000, 200 bytes written, end 5000 sends bytes=1200-4999; an
                    // end of -1 or 0 sends the open-ended bytes=1200-.
                    conn.setRequestProperty("Range", "bytes=" + from + "-" + (end > 0 ? String.valueOf(end - 1) : ""));
                }
                int code = conn.getResponseCode();
                switch (code) {
                    case HttpURLConnection.HTTP_OK:
                        // A plain 200 means the server ignored the range. That is only allowed for
                        // a request from offset 0, and only on the first answer or while the end
                        // is unknown.
                        if (from > 0 || (end >= 0 && owner.mDownloadState.continuingState != 0)) {
                            throw new StopRequestException(489, "Expected partial, but received OK");
                        }
                        onFirstResponse(conn, false);
                        transfer(conn, segment);
                        return;
                    case HttpURLConnection.HTTP_PARTIAL:
                        onFirstResponse(conn, true);
                        transfer(conn, segment);
                        return;
                    case HttpURLConnection.HTTP_MOVED_PERM:
                    case HttpURLConnection.HTTP_MOVED_TEMP:
                    case HttpURLConnection.HTTP_SEE_OTHER:
                    case 307:
                    case 308:
                        // The fifth redirect throws, so at most four are followed.
                        if (++redirects >= 5) {
                            throw new StopRequestException(497, "Too many redirects");
                        }
                        // Location is resolved against the current URL, so relative redirects
                        // work.
                        url = new URL(url, conn.getHeaderField("Location"));
                        // Only 301 and 308 update the shared state, so later tasks start from the
                        // new address.
                        if (code == HttpURLConnection.HTTP_MOVED_PERM || code == 308) {
                            synchronized (owner.mDownloadState) {
                                owner.mDownloadState.url = url;
                                owner.mDownloadState.uri = url.toString();
                            }
                        }
                        continue;
                    case 416:
                        throw new StopRequestException(489, "Requested range not satisfiable");
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                        // Parsed before throwing so retryStatus sees the server's delay.
                        parseRetryAfter(conn);
                        throw new StopRequestException(503, conn.getResponseMessage());
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        throw new StopRequestException(500, conn.getResponseMessage());
                    default:
                        StopRequestException.throwForResponse(code, conn.getResponseMessage());
                }
            } catch (IOException e) {
                // Also covers a malformed Location and a failed getResponseCode; all of them map
                // to 495.
                throw new StopRequestException(495, e);
            } finally {
                // Runs for every attempt, including before a redirect's next loop.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Only the first answer of a download (continuing state 0) sets its size, ETag, type and name
     * and decides how it continues: split in pieces (1), one task per segment (3) or, without
     * ranges, one stream that cannot resume (-1).
     */
    private void onFirstResponse(HttpURLConnection conn, boolean partial) {
        int next;
        synchronized (owner.mDownloadState) {
            DownloadState state = owner.mDownloadState;
            // Checked under the lock, so when tasks answer at the same time only one of them sets
            // up the download.
            if (state.continuingState != 0) {
                return;
            }
            long total = -1;
            if (partial) {
                // Example: "bytes 0-99/1234" gives 1234; a missing header, no slash or "*" leaves
                // -1.
                String range = conn.getHeaderField("Content-Range");
                int slash = range == null ? -1 : range.lastIndexOf('/');
                if (slash >= 0) {
                    try {
                        total = Long.parseLong(range.substring(slash + 1).trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
            } else {
                total = DownloadThread.getHeaderLong(conn, "Content-Length", -1);
            }
            state.totalBytes = total;
            owner.mDownloadInfo.totalSize = total;
            owner.mDownloadFile.setTotalSize(total);
            state.etag = conn.getHeaderField("ETag");
            owner.mDownloadInfo.etag = state.etag;
            String type = conn.getContentType();
            if (!TextUtils.isEmpty(type)) {
                int semicolon = type.indexOf(';');
                // Parameters are dropped: "video/mp4; charset=x" becomes "video/mp4".
                state.mimeType = (semicolon >= 0 ? type.substring(0, semicolon) : type).trim();
                owner.mDownloadInfo.mimeType = state.mimeType;
            }
            state.contentDisposition = conn.getHeaderField("Content-Disposition");
            if (!partial) {
                next = -1;
            } else if (state.threadCount > 1 && total > 512000) {
                next = 1;
            } else {
                next = 3;
            }
        }
        // Done outside the lock, in this order, so the name is resolved before the resume state
        // and status are saved.
        owner.resolveFileName();
        owner.persistResumeState();
        owner.setContinuingState(next);
        owner.persistStatus();
        if (next == 1) {
            owner.mHandler.obtainMessage(DownloadMessageCallback.MSG_REDISPATCH, phase + 1, 0).sendToTarget();
        }
    }

    private void transfer(HttpURLConnection conn, FileSegment segment) throws StopRequestException {
        InputStream in;
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            throw new StopRequestException(495, e);
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        long unsaved = 0;
        try {
            while (true) {
                long remaining = owner.mDownloadFile.remaining(segment);
                if (remaining == 0) {
                    return;
                }
                // A negative remaining means an unknown size, so reads take a full buffer;
                // otherwise remaining 3000 reads at most 3000, never past the segment end.
                int wanted = remaining < 0 ? buffer.length : (int) Math.min(buffer.length, remaining);
                int length;
                try {
                    length = in.read(buffer, 0, wanted);
                } catch (IOException e) {
                    throw new StopRequestException(495, "Failed reading response: " + e, e);
                }
                if (length == -1) {
                    // Only an unknown size may end at EOF; a known segment cut short counts as a
                    // network failure.
                    if (remaining > 0) {
                        throw new StopRequestException(495, "Connection closed before the end of the segment");
                    }
                    onEndOfUnknownSize(segment);
                    return;
                }
                try {
                    owner.mDownloadFile.write(segment, buffer, length);
                } catch (IOException e) {
                    // A failed write to storage is reported as 492, apart from network errors.
                    throw new StopRequestException(492, e);
                }
                owner.onBytesRead(length, (int) segment.getStart());
                unsaved += length;
                if (unsaved >= SAVE_EVERY) {
                    saveFileState();
                    unsaved = 0;
                }
                // Checked after every chunk, so a pause or cancel takes effect within one buffer.
                owner.checkPauseOrCancel();
                owner.checkStopRequest();
            }
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Without a length the stream's end gives the size.
     */
    private void onEndOfUnknownSize(FileSegment segment) {
        // Example: start 0 with 2,500,000 bytes written gives a total of 2,500,000. The file is
        // told first, then state and info under the lock.
        long total = segment.position();
        owner.mDownloadFile.setTotalSize(total);
        synchronized (owner.mDownloadState) {
            owner.mDownloadState.totalBytes = total;
            owner.mDownloadInfo.totalSize = total;
        }
    }

    /**
     * Retry-After in seconds, clamped to 5..60 plus up to 5 random seconds, kept in ms.
     */
    private void parseRetryAfter(HttpURLConnection conn) {
        int seconds = conn.getHeaderFieldInt("Retry-After", -1);
        if (seconds < 0) {
            // A missing or non-numeric header leaves 0, so retryStatus computes its own delay.
            retryDelay = 0;
            return;
        }
        seconds = Math.max(5, Math.min(60, seconds));
        // nextInt(6) adds 0 to 5 seconds. Example: 120 is clamped to 60, giving 60000 to 65000 ms;
        // 2 becomes 5, giving 5000 to 10000 ms.
        retryDelay = (seconds + DownloadUtils.random.nextInt(6)) * 1000;
    }
}
