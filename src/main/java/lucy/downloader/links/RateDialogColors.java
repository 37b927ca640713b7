package lucy.downloader.links;

/**
 * Android color resource ids, read through getResources().getColor().
 */
public final class RateDialogColors {
    public static final int colorNormal = 2131099672;
    public static final int colorAccent = 2131099673;
}
