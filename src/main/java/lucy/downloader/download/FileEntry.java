/*
 * Entry for MediaQueueThread: a finished download's id, its file name rather than full path, and
 * its info.
 */
package lucy.downloader.download;

class FileEntry
{
    final DownloadDispatcher manager;
    public long id;
    public String path;
    public DownloadInfo info;
    
    public FileEntry(final DownloadDispatcher manager, final long id, final String path, final DownloadInfo info) {
        this.manager = manager;
        this.id = id;
        this.path = path;
        this.info = info;
    }
}
