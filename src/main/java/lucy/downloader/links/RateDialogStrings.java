/*
 * String resource id for the positive button label in compact mode.
 */
package lucy.downloader.links;

import com.lucy.videodownloaderforfacebook.R;

public final class RateDialogStrings {
    public static final int rateNowLabel = R.string.rate_now;
}
