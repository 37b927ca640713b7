// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// a_2 = AcknowledgePurchaseParams.
package com.android.billingclient.api;

public final class a_2 {
    final String token;

    private a_2(String token) {
        this.token = token;
    }

    /** newBuilder(). */
    public static Builder c() {
        return new Builder();
    }

    public static final class Builder {
        private String token;

        /** setPurchaseToken(String). */
        public Builder a(String token) {
            this.token = token;
            return this;
        }

        /** build(). */
        public a_2 a() {
            // This builds even without a token; Billing throws.
            return new a_2(token);
        }
    }
}
