/*
 * A thread whose body runs the owning DownloadRunner's runLoop.
 */
package lucy.downloader.download;

class DownloadWorkerThread extends Thread {
	final DownloadRunner owner;

	DownloadWorkerThread(DownloadRunner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.runLoop();
	}

}
