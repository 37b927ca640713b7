// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// af = BillingFlowParams.
package com.android.billingclient.api;

public final class af {
    final as skuDetails;

    private af(as skuDetails) {
        this.skuDetails = skuDetails;
    }

    /** newBuilder(). */
    public static Builder j() {
        return new Builder();
    }

    public static final class Builder {
        private as skuDetails;

        /** setSkuDetails(SkuDetails). */
        public Builder a(as skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** build(). */
        public af a() {
            // This builds even without SkuDetails; Billing throws.
            return new af(skuDetails);
        }
    }
}
