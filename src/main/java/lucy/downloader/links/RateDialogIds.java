/*
 * Gives names to the generated R.id values of the rating dialog's views.
 */
package lucy.downloader.links;

import com.lucy.videodownloaderforfacebook.R;

/**
 * The view ids RateDialog looks up in its layout (RateDialogLayouts.rateDialogLayout).
 */
public final class RateDialogIds {
    public static final int title = R.id.rate_title;
    public static final int icon = R.id.rate_icon;
    public static final int appName = R.id.rate_app_name;
    public static final int rates = R.id.rate_rates;
    public static final int rateCount = R.id.rate_count;
    public static final int installCount = R.id.rate_install_count;
    /**
     * buttonsLayout points at rate_info_layout.
     */
    public static final int buttonsLayout = R.id.rate_info_layout;
    public static final int positiveButton = R.id.rate_positive;
    public static final int negativeButton = R.id.rate_negative;
}
