// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// ai = BillingResult.
package com.android.billingclient.api;

public final class ai {
    private final int responseCode;

    ai(int responseCode) {
        this.responseCode = responseCode;
    }

    /** getResponseCode(): 0 OK, 1 user canceled, 3 billing unavailable, 7 item already owned. */
    public int a() {
        return responseCode;
    }
}
