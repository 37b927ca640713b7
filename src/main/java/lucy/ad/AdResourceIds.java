/*
 * Copies four drawable ids from the app's generated R class into static constants once, when the
 * class is first initialized, so ad code can use them without importing that R class.
 */
package lucy.ad;

/**
 * Resource ids used by the ad views.
 */
public final class AdResourceIds {
    public final static int placeholderImageRes;
    public final static int closeButtonRes;
    public final static int starFull;
    public final static int starEmpty;

    static {
        placeholderImageRes = com.lucy.videodownloaderforfacebook.R.drawable.ad_placeholder;
        closeButtonRes = com.lucy.videodownloaderforfacebook.R.drawable.ad_close;
        starFull = com.lucy.videodownloaderforfacebook.R.drawable.ad_star_full;
        starEmpty = com.lucy.videodownloaderforfacebook.R.drawable.ad_star_empty;
    }
}
