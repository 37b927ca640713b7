/*
 * Downloads one DownloadPart over HTTP into its own part file, as a Runnable owned by a
 * DirectDownloadTask. run opens the output file, follows redirects, streams the body in 4096-byte
 * chunks and maps any failure to a numeric status. Whatever happens, run then posts message 3 with
 * this task to the manager's handler, so the manager can read status, retryAfter and the part. The
 * manager's activeThreads and activeTransfers are shared with other part tasks, so they change
 * only under locks on the manager and on manager.settings respectively.
 */
package lucy.downloader.download;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Process;
import android.util.Log;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CancellationException;

class PartDownloadTask implements Runnable {
    final DirectDownloadTask manager;
    /** The URL for this download */
    public URL url;
    /** Whether we have received data in this thread */
    public boolean received;
    /** How many times have we retried this download */
    public int retryCount;
    /** How long to wait before retrying after a failure */
    /** in milliseconds */
    public int retryAfter;
    public boolean partial;
    /** Last known network used */
    public int networkType;
    /** Result status */
    public int status;

    private long startOffset;
    private long totalLength;
    DownloadPart part;
    RandomAccessFile outputFile;
    
    public PartDownloadTask(DirectDownloadTask manager, DownloadPart part) {
        this.manager = manager;
        
        url = null;
        received = false;
        retryAfter = 0;
        retryCount = 0;
        partial = false;
        networkType = 0;

        // 491 is the status reported if nothing later sets another; run resets it on each start.
        status = 491;
        startOffset = 0;
        totalLength = -1;
        
        this.part = null;
        outputFile = null;
        
        // These checks run only when assertions are enabled for the VM.
        assert manager.settings.mode != 1;
        assert part != null;
        
        this.part = part;
    }

	@Override
	public void run() {
		// Counted under the manager's lock because several part tasks change activeThreads
		// concurrently; the matching decrement is in the inner finally block.
		synchronized (manager) {
		    manager.activeThreads ++;
		}
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		status = 491;
		// part started
		part.status = 1;
		// The outer try makes sure the completion message is posted even if the inner cleanup
		// throws.
		try {
		try {
			Log.i("downloads", "Download " + manager.request.id
					+ " starting");

			/*
			 * When this thread first starts, we determine which network is being
			 * used and note the result.
			 */
			NetworkInfo info = manager.database.getActiveNetwork();
			// networkType stays 0 when no network is active; it is compared with the network seen
			// after a retryable failure.
			if (info != null) {
				networkType = info.getType();
			}

			openOutputFile();
			connectWithRedirects();
			status = 200;
			// part finished
			part.status = 3;
		} catch (StopRequestException error) {
			String msg = error.getMessage();
			Log.d("downloads", "Aborting request for download "
					+ manager.request.id + ": " + msg);
			status = error.getStatusCode();
			assert status != 195;
			// A part that had received data restarts its count at 1, otherwise the count grows.
			// Below 5 attempts the status becomes 196 with no connection, 197 on a mobile network
			// that differs from the starting one when bit 1 of allowedNetworkTypes is clear, and
			// 195 otherwise. For example, a fifth straight failure with no data keeps its original
			// status.
			if (DirectDownloadTask.isRetryableStatus(status)) {
				if (received) {
					retryCount = 1;
					received = false;
				} else {
					retryCount += 1;
				}
				if (retryCount < 5) {
					NetworkInfo finfo = manager.database
							.getActiveNetwork();
					if (finfo == null || !finfo.isConnected()) {
						status = 196;
					} else if (finfo.getType() == networkType
							|| finfo.getType() != ConnectivityManager.TYPE_MOBILE
							|| (manager.request.allowedNetworkTypes & 1) != 0) {
						status = 195;
					} else {
						status = 197;
					}
				}
			}
		} catch (CancellationException e) {
			Log.d("downloads", "Download thread canceled: " + e);
			status = 490;
		} catch (Throwable ex) {
			String msg = ex.getMessage();
			ex.printStackTrace();
			Log.w("downloads", "Exception for id " + manager.request.id + ": "
					+ msg, ex);
			status = 491;
		} finally {
			if (outputFile != null) {
				try {
					outputFile.close();
				} catch (IOException e) {
				}
			}
			// Only a successful part counts as a network operation in TrafficStats.
			if (status == 200) {
				TrafficStats.incrementOperationCount(1);
			} else if (status != 495) {
				// Same lock as activeTransfers. A failure other than 495 is reported as 200 when
				// another transfer is still active, the mode is 1 and this task is partial.
				synchronized (manager.settings) {
					if (manager.activeTransfers > 0
							&& manager.settings.mode == 1
							&& this.partial) {
						status = 200;
					}
				}
			}
			TrafficStats.clearThreadStatsTag();
			synchronized (manager) {
				manager.activeThreads--;
			}
		}
		} finally {
			// Message 3 with this task as its object tells the manager that this part has ended.
			manager.handler.obtainMessage(3, this).sendToTarget();
		}

	}

	private void connectWithRedirects() throws StopRequestException {
		int redirectionCount = 0;
		// Allows five passes: the first request plus up to four redirects. A fifth redirect leaves
		// the loop and ends in 497.
		while (redirectionCount++ < 5) {
			HttpURLConnection conn = null;
			try {
				// url is kept across redirects and later runs, so it is built from part.url only
				// when still unset.
				if (url == null) {
					url = new URL(part.url);
				}

				manager.onNetworkActivity();
				manager.checkNetwork();

				conn = (HttpURLConnection) url.openConnection();
				// Redirects are handled by this loop so that a 301 can update part.url and the
				// count can be capped.
				conn.setInstanceFollowRedirects(false);
				conn.setConnectTimeout(20000);
				conn.setReadTimeout(20000);

				addRequestHeaders(conn);

				final int responseCode = conn.getResponseCode();
				switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
					// 200 is accepted only when partial is false, and 206 only when it is true; a
					// mismatch ends with 489.
					if (partial) {
						throw new StopRequestException(
								489,
								"Expected partial, but received OK");
					}
					onConnectionReady(conn);
					transfer(conn);
					return;

				case HttpURLConnection.HTTP_PARTIAL:
					if (!partial) {
						throw new StopRequestException(
								489,
								"Expected OK, but received partial");
					}
					onConnectionReady(conn);
					transfer(conn);
					return;

				case HttpURLConnection.HTTP_MOVED_PERM:
				case HttpURLConnection.HTTP_MOVED_TEMP:
				case HttpURLConnection.HTTP_SEE_OTHER:
				case 307:
					final String location = conn.getHeaderField("Location");
					// Location is resolved against the current URL, so relative redirects work.
					// Only a permanent move is written back to part.url.
					url = new URL(url, location);

					if (responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
						part.url = url.toString();
					}
					continue;

				case 416:
					throw new StopRequestException(
							489,
							"Requested range not satisfiable");
				case HttpURLConnection.HTTP_UNAVAILABLE:
					// Parsed before throwing so the manager can read retryAfter after the failure.
					parseRetryAfter(conn);
					throw new StopRequestException(
							503,
							conn.getResponseMessage());
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					throw new StopRequestException(
							500,
							conn.getResponseMessage());

				default:
					// throwForResponse always throws, so this case never continues the loop.
					StopRequestException
							.throwForResponse(responseCode, conn.getResponseMessage());
				}
			} catch (IOException e) {
				// Any I/O failure, including a malformed URL, becomes 495, which run never turns
				// into 200.
				throw new StopRequestException(
						495, e);
			} finally {
				// Runs on every pass, redirects included, so each attempt uses a fresh connection.
				if (conn != null) {
					try {
						conn.disconnect();
					} catch (Exception e) { // Ignore
					}
				}
			}
		}
		throw new StopRequestException(
				497,
				"Too many redirects");
	}

	private void addRequestHeaders(HttpURLConnection conn) {
	    for (Pair<String, String> header : manager.request.getRequestHeaders()) {
	        conn.addRequestProperty(header.first, header.second);
	    }

	    /*
	     * Fall back to the default user agent if none was set.
	     */
	    if (conn.getRequestProperty("User-Agent") == null) {
	        conn.addRequestProperty("User-Agent", manager.getUserAgent());
	    }

	    // Identity encoding asks the server not to compress, so the bytes written are the body as
	    // sent.
	    conn.setRequestProperty("Accept-Encoding", "identity");
	}

	private void parseRetryAfter(HttpURLConnection conn) {
		// Clamps the seconds to 5..60, adds 0 to 5 random seconds and converts to milliseconds.
		// For example, a header of 2 gives 5000 to 10000 ms; a missing or unparsable header gives
		// 0.
		retryAfter = conn.getHeaderFieldInt("Retry-After", -1);

		if (retryAfter < 0) {
			retryAfter = 0;
		} else {
			if (retryAfter < 5) {
				retryAfter = 5;
			} else if (retryAfter > 60) {
				retryAfter = 60;
			}
			retryAfter += DownloadUtils.random.nextInt(6);
			retryAfter *= 1000;
		}
	}
	
	private int readChunk(InputStream stream, byte[] buf) throws StopRequestException {
		try {
			int len = stream.read(buf);
			return len;
		} catch (IOException ex) {
			// A read that fails with exactly this message is treated as end of data (-1); any
			// other read error becomes 495.
			if (!"unexpected end of stream".equals(ex.getMessage())) {
				throw new StopRequestException(
						495,
						"Failed reading response: " + ex, ex);
			}
		}
		return -1;
	}

	private void onTransferComplete() {
	}

	private void onConnectionReady(HttpURLConnection con) {
		manager.onNetworkActivity();
	}
	
	private int writeChunk(byte[] buf, int len) throws StopRequestException {
	    try {
	        outputFile.write(buf, 0, len);
	        return len;
	    } catch (IOException ex) {
	        Log.v("downloads", "download " + part.downloadedBytes
	              + " for " + manager.request.fileName + ", write file error:" + len
	              + " bytes.");
	        // Write failures are reported as 492, the status also used when the file cannot be
	        // opened.
	        throw new StopRequestException(
	                492, ex);
	    }
	}

	private void transfer(HttpURLConnection conn) throws StopRequestException {
		InputStream in = null;
		
		// Status 192 is set only once a response body is about to be read.
		manager.request.setStatus(192);
		
		synchronized (manager.settings) {
			// Counted for the whole body read; run's finally consults this count when deciding the
			// final status.
			manager.activeTransfers++;
		}
		try {
			try {
				in = conn.getInputStream();
				
			} catch (IOException ex) {
				throw new StopRequestException(
						495, ex);
			}
			
			byte buf[] = new byte[4096];
			boolean finished = false;
			do {
				// Cancellation is checked before each read, so the loop stops within one chunk.
				manager.checkCancelled();
				
				int len = readChunk(in, buf);
				if (len == -1) {
					onTransferComplete();
					finished = true;
					break;
				}
				received  = true;
				int ret = writeChunk(buf, len);
				// Both the part's count and the manager's total grow after each successful write.
				part.downloadedBytes += ret;
				manager.addDownloadedBytes(ret);
			} while (!finished);
		} catch (StopRequestException ex) {

			Log.v("downloads", "download " + part.downloadedBytes
					+ " for " + manager.request.fileName + ", Stopped: "
					+ ex.getMessage());

			throw ex;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
				}
			}
			synchronized (manager.settings) {
				manager.activeTransfers--;
			}
		}
	}	

	/**
	 * Opens the destination file of this part.
	 *
	 * @throws StopRequestException
	 */
	private void openOutputFile() throws StopRequestException {
		try {
			// The file is chosen from part.url as it is before connecting, so a later permanent
			// redirect does not change it.
			File file = DirectDownloadTask.getPartFile(part.url);
			if(!file.exists() && !file.createNewFile()) {
				throw new StopRequestException(492, "cant create download file");
			}
			Log.d("M3U8DownloadThread", "download " + part.url
					+ " to " + file.getPath());
			// Opened without seeking, so writes start at offset 0 over any existing bytes.
			outputFile = new RandomAccessFile(file, "rw");
		} catch (IOException ex) {
			throw new StopRequestException(492, "get download file error");
		}
	}
}
