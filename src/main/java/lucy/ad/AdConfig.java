package lucy.ad;

import java.util.Map;

public class AdConfig {
    public final int layoutId;

    public final int titleViewId;

    public final int textViewId;

    public final int mainImageViewId;

    public final int iconImageViewId;

    public final int callToActionViewId;

    public final int privacyViewId;

    public final int ratingViewId;

    public final int adChoicesViewId;

    public final int mediaViewId;

    public final int errorViewId;


    /**
     * Copied unchanged from the builder; this class does no validation of any id.
     */
    public final int adType;

    /**
     * Map of extra view ids
     */
    public final Map<String, Integer> extras;

    AdConfig(AdConfigBuilder builder) {
        this.adType = builder.adType;

        this.layoutId = builder.layoutId;
        this.titleViewId = builder.titleViewId;
        this.textViewId = builder.textViewId;
        this.mainImageViewId = builder.mainImageViewId;
        this.privacyViewId = builder.privacyViewId;
        this.ratingViewId = builder.ratingViewId;
        this.adChoicesViewId = builder.adChoicesViewId;
        this.mediaViewId = builder.mediaViewId;
        this.iconImageViewId = builder.iconImageViewId;
        this.callToActionViewId = builder.callToActionViewId;

        // Shares the builder's map instance, so later edits to the builder's extras show up here
        // too.
        this.extras = builder.extras;
        this.errorViewId = builder.errorViewId;
    }
}
