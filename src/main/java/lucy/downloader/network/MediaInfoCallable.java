/*
 * Wraps a single URL in a Callable whose call runs the blocking FileSizeRequest.fetchMediaInfo
 * lookup, so the work happens only when something invokes it.
 */
package lucy.downloader.network;

import lucy.downloader.media.model.MediaInfo;

import java.util.concurrent.Callable;

final class MediaInfoCallable implements Callable<MediaInfo> {

    final String url;

    MediaInfoCallable(String url) {
        this.url = url;
    }

    public MediaInfo fetch() {
        return FileSizeRequest.fetchMediaInfo(url);
    }

    @Override
    public MediaInfo call() {
        return fetch();
    }
}
