package lucy.ad;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdConfigBuilder {

    final int layoutId;

    int headlineViewId;

    int bodyViewId;

    int callToActionViewId;

    int mainImageViewId;

    /**
     * A default of -1 marks an optional view that was never set; layout, headline, body, call to
     * action, main image and ad choices default to 0 instead.
     */
    int iconImageViewId = -1;

    int adType = -1;

    int adIconViewId = -1;

    int mediaViewId = -1;

    int adChoicesViewId;

    /**
     * No setter exists for ratingViewId or mediaViewId, so they always stay -1.
     */
    int ratingViewId = -1;

    int adLabelViewId = -1;

    /**
     * Map of extra view ids
     */
    Map<String, Integer> extras = Collections.emptyMap();

    public AdConfigBuilder(int layoutId) {
        this.layoutId = layoutId;

        this.extras = new HashMap<>();
    }

    /**
     * Each call builds a new AdConfig, but all of them share this builder's extras map.
     */
    public final AdConfig build() {
        return new AdConfig(this);
    }

    public final AdConfigBuilder setHeadlineViewId(int headlineViewId) {
        this.headlineViewId = headlineViewId;
        return this;
    }

    public final AdConfigBuilder setBodyViewId(int viewId) {
        this.bodyViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setCallToActionViewId(int viewId) {
        this.callToActionViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setMainImageViewId(int viewId) {
        this.mainImageViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setIconImageViewId(int viewId) {
        this.iconImageViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setAdIconViewId(int viewId) {
        this.adIconViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setAdChoicesViewId(int viewId) {
        this.adChoicesViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setAdLabelViewId(int viewId) {
        this.adLabelViewId = viewId;
        return this;
    }
}
