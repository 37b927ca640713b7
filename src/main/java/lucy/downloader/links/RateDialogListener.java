/*
 * Callbacks for the rating dialog's two button taps and for its appearance.
 */
package lucy.downloader.links;

public interface RateDialogListener {
    void onNegativeClick();

    void onPositiveClick();

    void onDialogShown();
}
