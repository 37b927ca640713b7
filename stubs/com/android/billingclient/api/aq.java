// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// aq = PurchaseHistoryResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface aq {
    /** onPurchaseHistoryResponse(BillingResult, List<PurchaseHistoryRecord>). */
    void a(ai billingResult, List<ap> records);
}
