/*
 * Layout resource id that the rating dialog inflates.
 */
package lucy.downloader.links;

import com.lucy.videodownloaderforfacebook.R;

public final class RateDialogLayouts {
    public static final int rateDialogLayout = R.layout.rate_dialog;
}
