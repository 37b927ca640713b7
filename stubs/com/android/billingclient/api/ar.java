// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// ar = PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface ar {
    /** onPurchasesUpdated(BillingResult, List<Purchase>). */
    void a(ai billingResult, List<an> purchases);
}
