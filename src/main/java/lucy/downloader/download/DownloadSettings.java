/*
 * Holds one download's metadata, header values, connection limits and progress totals, copied from
 * a DownloadInfo when constructed. The constructor first sets fixed defaults (mode 0, priority 0,
 * no proxy or headers), then fills the file and progress fields from the info and the connection
 * count from the DownloadMonitor singleton.
 */
package lucy.downloader.download;

import lucy.downloader.utils.MediaFileUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple object to save download settings
 */
class DownloadSettings {
	// meta
	public String title;
	public String mimeType;
	public long fileSize;
	public URL url;
	public String fileName;
	int priority;

	/** Status of this file. */
	public int state;

	// totals
	public long totalBytes;
	public long downloadedBytes;

	public long updateInterval;
	public long bytesPerSecond;

	public long lastCheckTime;

	public long resumeCount;
	public long retryLimit;
	public int redirectCount;
    public String proxy;

	public int maxConnections;

	public int mode;
	// headers
	String userAgent;
	String referer;
	String cookies;

	public String uri;
	public String name;

	// tags
	List<String> tags = new ArrayList<String>();
	/**
	 * Parts and tags start empty; the constructor adds none.
	 */
	List<DownloadPart> parts = new ArrayList<DownloadPart>();
	public long startOffset;
	public long endOffset;

	public DownloadSettings(DownloadInfo info) {
		maxConnections = 3;
		proxy = null;
		mode = 0;
		userAgent = null;
		referer = null;
		cookies = null;
		priority = 0;

		mimeType = MediaFileUtils.normalizeMimeType(info.mimeType);
		fileName = info.fileName;
		title = info.url;
		uri = info.filePath;
		name = info.title;

		// progress
		totalBytes = info.totalSize;
		downloadedBytes = info.bytesDownloaded;
		updateInterval = info.bytesDownloaded;
		// Replaces the default of 3 set above: 3 connections when the monitor reports wifi-only,
		// otherwise 1.
		maxConnections = DownloadMonitor.getInstance().isWifiOnly() ? 3 : 1;
	}
}
