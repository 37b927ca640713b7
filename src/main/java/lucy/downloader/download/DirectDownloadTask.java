/*
 * Downloads an HLS stream: run() reads the playlist on its own thread, fetches each media segment
 * on a separate thread, and lets this thread's Looper handle every part's completion one at a
 * time. Each PartDownloadTask posts message 3 back to the handler, and onPartFinished then retries
 * it, starts the next part or finishes. Part threads and this thread share downloadedBytes and the
 * report fields under this object's lock, and read the request's stop flags under the request's
 * lock. The outcome is written through finish(), either after join() concatenates the part files
 * or with the first failure recorded.
 */
package lucy.downloader.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import lucy.downloader.download.engine.DownloadEngine;
import lucy.downloader.download.listener.ChangeListener;
import lucy.downloader.download.listener.ProgressListener;

/**
 * The HLS worker: reads the m3u8 playlist, fetches its media segments as DownloadParts with
 * PartDownloadTask (up to settings.maxConnections at a time) on its own Looper, then joins the parts
 * in order into the destination file.
 */
public class DirectDownloadTask implements DownloadWorker {
    /**
     * Shared by every instance and by the static getPartFile; the constructor moves it under the
     * app cache when a Context is given, otherwise it stays in the JVM temp folder.
     */
    private static File partDirectory = new File(System.getProperty("java.io.tmpdir"), "hls");

    final DownloadSettings settings;
    final DownloadDatabase database;
    final DownloadInfo request;
    /**
     * onPartFinished holds off finishing while this is above zero.
     */
    int activeThreads;
    int activeTransfers;
    /**
     * Non-null only while run() is inside its Looper, which is what isAlive() reports.
     */
    Handler handler;

    private final FilePathStore filePathStore;
    private final ChangeListener changeListener;
    private final ProgressListener progressListener;
    private final DownloadEngine engine;
    /**
     * Index in settings.parts of the next part not yet started; only touched on the Looper thread.
     */
    private int nextPart;
    /**
     * First non-200 status reported by a part; 0 while none has failed, and any other value stops
     * new parts and retries.
     */
    private int failedStatus;
    /**
     * Bytes fetched over all parts, changed by part threads under this object's lock; join()
     * replaces it with the joined file's size.
     */
    private long downloadedBytes;
    private long lastActivity;
    private long lastReportTime;
    private long lastReportBytes;
    private long speed;

    public DirectDownloadTask(Context context, DownloadDatabase database, DownloadInfo info, FilePathStore filePathStore, ChangeListener changeListener, ProgressListener progressListener) {
        if (context != null) {
            partDirectory = new File(context.getCacheDir(), "hls");
        }
        this.database = database;
        this.request = info;
        this.filePathStore = filePathStore;
        this.changeListener = changeListener;
        this.progressListener = progressListener;
        this.settings = new DownloadSettings(info);
        this.engine = DownloadEngine.getInstance();
    }

    @Override
    public boolean isAlive() {
        return handler != null;
    }

    /**
     * Parts are fetched again on every run.
     */
    @Override
    public boolean isResumable() {
        return false;
    }

    @Override
    public void run() {
        request.setStatus(191);
        List<String> urls;
        try {
            // An HTTP or network stop ends the download with its own status code, any other I/O
            // error with 400, and a playlist without segments with 489.
            urls = readPlaylist(new URL(request.url), 0);
        } catch (StopRequestException e) {
            finish(e.getStatusCode());
            return;
        } catch (IOException e) {
            finish(400);
            return;
        }
        if (urls.isEmpty()) {
            finish(489);
            return;
        }
        // Each part's file is deleted before it is fetched, since parts start over on every run.
        partDirectory.mkdirs();
        for (int i = 0; i < urls.size(); i++) {
            DownloadPart part = new DownloadPart((int) request.id, urls.get(i), i);
            getPartFile(part.url).delete();
            settings.parts.add(part);
        }
        // The total stays unknown until join() sums the part files.
        settings.totalBytes = -1;
        // Looper.prepare throws if this thread already has a Looper, so run() needs a fresh thread
        // each time.
        Looper.prepare();
        handler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 3 is how a part thread hands its finished task back, so onPartFinished
                // always runs on this thread.
                if (msg.what == 3) {
                    onPartFinished((PartDownloadTask) msg.obj);
                }
                return true;
            }
        });
        // Starts up to maxConnections parts (at least one); each finished part then starts the
        // next, keeping that many in flight. Example: 10 parts and maxConnections 3 start parts 0
        // to 2 here.
        for (int i = 0; i < Math.max(1, settings.maxConnections) && nextPart < settings.parts.size(); i++) {
            startPart(settings.parts.get(nextPart++));
        }
        // Blocks until onPartFinished quits the Looper; clearing handler afterwards turns
        // isAlive() false.
        Looper.loop();
        handler = null;
    }

    private void startPart(DownloadPart part) {
        new Thread(new PartDownloadTask(this, part)).start();
    }

    private void onPartFinished(PartDownloadTask task) {
        // Status 195 reruns the same task after its retryAfter, but no sooner than 2000 ms:
        // retryAfter 500 waits 2000, 5000 waits 5000. Once any part has failed, no more retries
        // are scheduled.
        if (task.status == 195 && failedStatus == 0) {
            handler.postDelayed(new RetryPart(task), Math.max(task.retryAfter, 2000));
            return;
        }
        // Only the first failure is kept; later ones do not overwrite it.
        if (task.status != 200 && failedStatus == 0) {
            failedStatus = task.status;
        }
        // A finished part frees a slot for the next unstarted one.
        if (failedStatus == 0 && nextPart < settings.parts.size()) {
            startPart(settings.parts.get(nextPart++));
            return;
        }
        if (activeThreads > 0) {
            return;
        }
        // Without a failure every part must have status 3 before joining; with one, this loop
        // never returns and the failure is reported.
        for (DownloadPart part : settings.parts) {
            if (failedStatus == 0 && part.status != 3) {
                return;
            }
        }
        // After the status is written, quitting the Looper lets run() return.
        finish(failedStatus != 0 ? failedStatus : join());
        Looper.myLooper().quit();
    }

    /**
     * Reruns the same task on a new thread once the delay set in onPartFinished has passed.
     */
    private final class RetryPart implements Runnable {
        final PartDownloadTask task;

        RetryPart(PartDownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            new Thread(task).start();
        }
    }

    /**
     * The media segments of a playlist; a master playlist is followed to its first variant.
     */
    private List<String> readPlaylist(URL url, int depth) throws IOException, StopRequestException {
        // Every playlist fetch, the variant one included, first checks the network and stops with
        // 495 when there is none.
        checkNetwork();
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        for (Pair<String, String> header : request.getRequestHeaders()) {
            conn.addRequestProperty(header.first, header.second);
        }
        // Set after the request headers, so it replaces any User-Agent they carry.
        conn.setRequestProperty("User-Agent", getUserAgent());
        List<String> urls = new ArrayList<>();
        String variant = null;
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                StopRequestException.throwForResponse(code, conn.getResponseMessage());
            }
            // The URL after redirects, so relative lines resolve against where the playlist was
            // actually served.
            URL base = conn.getURL();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
            boolean streamInfo = false;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("#")) {
                    // A #EXT-X-STREAM-INF tag marks the next URI line as a variant playlist rather
                    // than a segment; other tags are skipped.
                    streamInfo = streamInfo || line.startsWith("#EXT-X-STREAM-INF");
                    continue;
                }
                String resolved = new URL(base, line).toString();
                if (streamInfo) {
                    // Only the first variant is kept.
                    if (variant == null) {
                        variant = resolved;
                    }
                    streamInfo = false;
                } else {
                    urls.add(resolved);
                }
            }
            reader.close();
        } finally {
            conn.disconnect();
        }
        // A master playlist lists variants but no segments, so its first variant is read instead;
        // recursion stops at depth 3, so at most four playlists are fetched.
        if (urls.isEmpty() && variant != null && depth < 3) {
            return readPlaylist(new URL(variant), depth + 1);
        }
        return urls;
    }

    /**
     * Joins the parts in order into the destination; the status of the result.
     */
    private int join() {
        String destination = request.destination;
        // Status 492 marks any failure to build the destination file.
        if (TextUtils.isEmpty(destination)) {
            return 492;
        }
        // Data goes to a side file first, so the destination only appears once it is complete.
        File partial = new File(destination + ".downloadpart");
        long total = 0;
        try (OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            // Parts are appended in list order, which is playlist order.
            for (DownloadPart part : settings.parts) {
                File file = getPartFile(part.url);
                try (InputStream in = new FileInputStream(file)) {
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                        total += length;
                    }
                }
            }
        } catch (IOException e) {
            // A failed copy removes the side file but keeps the part files.
            partial.delete();
            return 492;
        }
        File target = new File(destination);
        target.delete();
        if (!partial.renameTo(target)) {
            return 492;
        }
        // Part files are removed only after the rename has succeeded.
        for (DownloadPart part : settings.parts) {
            getPartFile(part.url).delete();
        }
        // Taken under the same lock as addDownloadedBytes, since part threads update this field.
        synchronized (this) {
            downloadedBytes = total;
        }
        request.totalSize = total;
        request.bytesDownloaded = total;
        return 200;
    }

    private void finish(int status) {
        // Writes the final status, sizes and failure count through the engine, then tells the
        // request and filePathStore.
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("current_bytes", request.bytesDownloaded);
        values.put("total_bytes", request.totalSize);
        values.put("numfailed", request.failureCount);
        values.put("lastmod", database.getCurrentTime());
        engine.update(request.id, values, null);
        request.notifyStatus(status);
        filePathStore.notifyFinished();
    }

    void onNetworkActivity() {
        lastActivity = SystemClock.elapsedRealtime();
    }

    void checkNetwork() throws StopRequestException {
        NetworkInfo network = database.getActiveNetwork();
        if (network == null || !network.isConnected()) {
            throw new StopRequestException(495, "no network");
        }
    }

    String getUserAgent() {
        return request.userAgent != null ? request.userAgent : DownloadConstants.userAgent;
    }

    /**
     * Called by part threads; CancellationException is unchecked, so it unwinds them without a
     * throws clause.
     */
    void checkCancelled() {
        synchronized (request) {
            if (request.control != 0 || request.paused == 1 || request.cancelled == 1) {
                throw new CancellationException("download " + request.id + " stopped");
            }
        }
    }

    /**
     * Reports progress at most every 500 ms; the total stays unknown until the parts are joined.
     */
    void addDownloadedBytes(int bytes) {
        // Bytes are counted on every call, but speed is updated and the listener called only 500
        // ms or more after the last report. Example: last report at 1000 ms with 100000 bytes, now
        // 1600 ms with 400000 bytes gives (300000 × 1000) / 600 = 500000 bytes per second. The
        // first report leaves speed at 0.
        long now = SystemClock.elapsedRealtime();
        long current;
        synchronized (this) {
            downloadedBytes += bytes;
            current = downloadedBytes;
            if (now - lastReportTime < 500) {
                return;
            }
            if (lastReportTime > 0) {
                speed = (current - lastReportBytes) * 1000 / (now - lastReportTime);
            }
            lastReportTime = now;
            lastReportBytes = current;
        }
        // The listener is called outside the lock; -1 passes the unknown total.
        request.bytesDownloaded = current;
        changeListener.updateSize(request.id, current, 0, -1, 0, speed);
    }

    static boolean isRetryableStatus(int status) {
        return DownloadThread.isRetryableStatus(status);
    }

    static File getPartFile(String url) {
        String name;
        try {
            // The MD5 hex of the URL gives a stable 32-character name, so the same segment URL
            // maps to the same file on every run; without MD5 the URL's hashCode is used instead.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            name = hex.toString();
        } catch (Exception e) {
            name = Integer.toHexString(url.hashCode());
        }
        return new File(partDirectory, name + ".part");
    }
}
