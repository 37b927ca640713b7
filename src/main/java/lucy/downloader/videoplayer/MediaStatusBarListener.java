package lucy.downloader.videoplayer;

/**
 * Notified when the status bar's back button or one of its two arrows is tapped.
 */
public interface MediaStatusBarListener {
    void onRightSelected();

    void onLeftSelected();

    /**
     * Back is reported on its own, apart from the two arrows.
     */
    void onBack();
}
