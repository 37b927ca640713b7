// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// as = SkuDetails. Only a test creates one.
package com.android.billingclient.api;

public final class as {
    private final String sku;
    private final String price;
    private final String title;

    /**
     * Billing builds this from JSON.
     */
    public as(String sku, String price, String title) {
        this.sku = sku;
        this.price = price;
        this.title = title;
    }

    /** getSku(). */
    public String a() {
        return sku;
    }

    /** getPrice(), the formatted price text. */
    public String c() {
        return price;
    }

    /** getTitle(). */
    public String d() {
        return title;
    }
}
