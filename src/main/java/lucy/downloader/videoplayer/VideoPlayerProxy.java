/*
 * An instance facade over VideoPlayerActivity's static current-video state. Every method forwards
 * to a static getter or setter there, so all proxies share one URL, file name and DownloadItem.
 * setItem and setValidInfo both just call setInfo.
 */
package lucy.downloader.videoplayer;

import lucy.downloader.download.DownloadItem;

public final class VideoPlayerProxy {

    VideoPlayerProxy() {
    }

    public final String getVideoUrl() {
        return VideoPlayerActivity.getCurrentVideoUrl();
    }

    public final void setInfo(DownloadItem info) {
        VideoPlayerActivity.setCurrentInfo(info);
    }

    public final String getFileName() {
        return VideoPlayerActivity.getCurrentFileName();
    }

    /**
     * The name MediaFileUtils uses (through VideoPlayerActivity.itemHolder) for setInfo().
     */
    public final void setItem(DownloadItem info) {
        setInfo(info);
    }

    public final void setValidInfo(DownloadItem info) {
        setInfo(info);
    }

    public final DownloadItem getInfo() {
        return VideoPlayerActivity.getCurrentInfo();
    }

}
