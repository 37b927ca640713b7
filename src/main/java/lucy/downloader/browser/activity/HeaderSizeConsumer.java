package lucy.downloader.browser.activity;

import lucy.downloader.media.model.MediaInfo;

final class HeaderSizeConsumer implements io.reactivex.functions.Consumer<MediaInfo> {
    final VideoUrlCallback outer;

    HeaderSizeConsumer(VideoUrlCallback outer) {
        this.outer = outer;
    }

    /**
     * Skips a null header or a nonpositive size, like the SD size check.
     */
    @Override
    public void accept(MediaInfo contentHeader) {
        if (contentHeader != null) {
            if (contentHeader.size.longValue() > 0) {
               outer.parent.outer.activity.runOnUiThread(new UpdateSizeTextRunnable(this, contentHeader));
            }
        }
    }
}
