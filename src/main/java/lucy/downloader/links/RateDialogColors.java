/*
 * Colour resource ids for the rating dialog's positive button text: normal and accent.
 */
package lucy.downloader.links;

import com.lucy.videodownloaderforfacebook.R;

public final class RateDialogColors {
    public static final int colorNormal = R.color.rate_normal;
    public static final int colorAccent = R.color.rate_accent;
}
