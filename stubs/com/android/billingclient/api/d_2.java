// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// d_2 = AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

public interface d_2 {
    /** onAcknowledgePurchaseResponse(BillingResult). */
    void a(ai billingResult);
}
