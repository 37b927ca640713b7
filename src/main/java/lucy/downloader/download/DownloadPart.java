package lucy.downloader.download;

/**
 * The class for multi-channel download
 */
class DownloadPart {
	public int id;
	/** Index of this part */
	public int index;
	/** The download url */	
	public String url;
	/** state about the part */
	public int status;
	public long totalSize;
	public long downloadedBytes;

	/**
	 * A new part has status 0, size -1 (unknown) and no bytes. PartDownloadTask sets status 1 on
	 * start and 3 on success.
	 */
	public DownloadPart(int taskid, String taskUrl, int partIndex) {
		this.id = taskid;
		this.url = taskUrl;
		this.index = partIndex;
		this.status = 0;
		this.totalSize = -1;
		this.downloadedBytes = 0;
	}
}
