package lucy.ad;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdConfigBuilder {

    final int adType;

    int layoutId;

    int titleViewId;

    int textViewId;

    int mainImageViewId;

    /**
     * A default of -1 marks an optional view that was never set; layout, title, text, main image
     * and ad choices default to 0 instead.
     */
    int iconImageViewId = -1;

    int callToActionViewId = -1;

    int privacyViewId = -1;

    int ratingViewId = -1;

    int adChoicesViewId;

    /**
     * No setter exists for mediaViewId or ratingViewId, so they always stay -1.
     */
    int mediaViewId = -1;

    int errorViewId = -1;

    /**
     * Map of extra view ids
     */
    Map<String, Integer> extras = Collections.emptyMap();

    public AdConfigBuilder(int adType) {
        this.adType = adType;

        this.extras = new HashMap<>();
    }

    /**
     * Each call builds a new AdConfig, but all of them share this builder's extras map.
     */
    public final AdConfig build() {
        return new AdConfig(this);
    }

    public final AdConfigBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public final AdConfigBuilder setTitleViewId(int viewId) {
        this.titleViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setTextViewId(int viewId) {
        this.textViewId = viewId;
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

    public final AdConfigBuilder setPrivacyViewId(int viewId) {
        this.privacyViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setAdChoicesViewId(int viewId) {
        this.adChoicesViewId = viewId;
        return this;
    }

    public final AdConfigBuilder setErrorViewId(int viewId) {
        this.errorViewId = viewId;
        return this;
    }
}
