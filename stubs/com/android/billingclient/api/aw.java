// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// aw = SkuDetailsParams.Builder.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class aw {
    private List<String> skus = new ArrayList<>();
    private String skuType;

    /** setSkusList(List<String>). */
    public aw a(List<String> skus) {
        this.skus = new ArrayList<>(skus);
        return this;
    }

    /** setType(String). */
    public aw a(String skuType) {
        this.skuType = skuType;
        return this;
    }

    /** build(). */
    public au a() {
        // This builds with no type set; Billing throws.
        return new au(skus, skuType);
    }
}
