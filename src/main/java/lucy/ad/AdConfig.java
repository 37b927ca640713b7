/*
 * Immutable set of layout and view resource ids that an ad view is built from, copied field by
 * field from an AdConfigBuilder. The constructor is package-private, so code outside lucy.ad gets
 * an instance through AdConfigBuilder.build().
 */
package lucy.ad;

import java.util.Map;

public class AdConfig {
    public final int headlineViewId;

    public final int bodyViewId;

    public final int callToActionViewId;

    public final int mainImageViewId;

    public final int iconImageViewId;

    public final int adType;

    public final int adIconViewId;

    public final int mediaViewId;

    public final int adChoicesViewId;

    public final int ratingViewId;

    public final int adLabelViewId;


    public final int layoutId;

    /**
     * Map of extra view ids
     */
    public final Map<String, Integer> extras;

    /**
     * Ids never set on the builder arrive as its defaults: 0 for layout, headline, body, call to
     * action, main image and ad choices, and -1 for the others.
     */
    AdConfig(AdConfigBuilder builder) {
        this.layoutId = builder.layoutId;

        this.headlineViewId = builder.headlineViewId;
        this.bodyViewId = builder.bodyViewId;
        this.callToActionViewId = builder.callToActionViewId;
        this.mainImageViewId = builder.mainImageViewId;
        this.adIconViewId = builder.adIconViewId;
        this.mediaViewId = builder.mediaViewId;
        this.adChoicesViewId = builder.adChoicesViewId;
        this.ratingViewId = builder.ratingViewId;
        this.iconImageViewId = builder.iconImageViewId;
        this.adType = builder.adType;

        // The builder's map object is shared here, not copied.
        this.extras = builder.extras;
        this.adLabelViewId = builder.adLabelViewId;
    }
}
