// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// au = SkuDetailsParams.
package com.android.billingclient.api;

import java.util.List;

public final class au {
    final List<String> skus;
    final String skuType;

    au(List<String> skus, String skuType) {
        this.skus = skus;
        this.skuType = skuType;
    }

    /** newBuilder(). */
    public static aw c() {
        return new aw();
    }
}
