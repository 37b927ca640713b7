// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// ae = BillingClientStateListener.
package com.android.billingclient.api;

public interface ae {
    /** onBillingSetupFinished(BillingResult). */
    void a(ai billingResult);

    /** onBillingServiceDisconnected(). */
    void a();
}
