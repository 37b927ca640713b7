package lucy.downloader.browser.activity;

import lucy.downloader.media.model.MediaInfo;

final class HeaderSizeConsumer implements io.reactivex.functions.Consumer<MediaInfo> {
    final VideoUrlCallback outer;

    HeaderSizeConsumer(VideoUrlCallback outer) {
        this.outer = outer;
    }

    /**
     * Skips a null header or a nonpositive size, with the same 32-bit truncation as the SD size
     * check.
     */
    @Override
    public void accept(MediaInfo contentHeader) {
        if (contentHeader != null) {
            if ((int)contentHeader.size.longValue() > 0) {
               outer.parent.outer.activity.runOnUiThread(new UpdateSizeTextRunnable(this, contentHeader));
            }
        }
    }
}
