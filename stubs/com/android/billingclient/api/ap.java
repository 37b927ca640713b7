// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// ap = PurchaseHistoryRecord. Only a test creates one.
package com.android.billingclient.api;

public final class ap {
    private final String sku;

    /**
     * Billing builds this from JSON.
     */
    public ap(String sku) {
        this.sku = sku;
    }

    /** getSku(). */
    public String a() {
        return sku;
    }
}
