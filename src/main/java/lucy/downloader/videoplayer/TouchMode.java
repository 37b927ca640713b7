package lucy.downloader.videoplayer;

/**
 * What the current drag on the player controls; chosen by the first scroll of a gesture.
 */
enum TouchMode {
    /**
     * No mode chosen yet; the next scroll picks one.
     */
    None,
    SeekProgress,
    Volume,
    Brightness
}
