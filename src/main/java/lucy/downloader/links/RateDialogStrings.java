package lucy.downloader.links;

/**
 * The label shown on the positive button when the rate prompt is in dialog mode.
 */
public final class RateDialogStrings {
    public static final int rateNowLabel = 2131689756;
}
