package lucy.downloader.links;

/**
 * The layout resource that RateDialog inflates.
 */
public final class RateDialogLayouts {
    public static final int rateDialogLayout = 2131492997;
}
