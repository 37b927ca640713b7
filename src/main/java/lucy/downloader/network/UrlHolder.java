/*
 * Extends MediaTrack with a settable url, which getFileName returns as the track's file name.
 */
package lucy.downloader.network;

import lucy.downloader.media.model.MediaTrack;

/**
 * Helper class for holding url information
 */
public class UrlHolder extends MediaTrack {

    String url;

    @Override
    public String getFileName() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
