/*
 * Background work after a completed download: passes the file path to DownloadLinkChecker.check,
 * then adds one to the settings counter for the category derived from the file extension.
 */
package lucy.downloader.download;

import lucy.downloader.utils.MediaFileUtils;

class ScanTask implements Runnable {
    final DownloadInfo info;
    final DownloadDispatcher manager;

    ScanTask(final DownloadDispatcher manager, final DownloadInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {
        DownloadLinkChecker.check(this.manager.context, this.info.filePath);
        this.manager.incrementCounter(MediaFileUtils.getCategoryFromExtension(this.info.filePath));
    }
}
