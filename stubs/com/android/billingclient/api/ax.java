// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// ax = SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface ax {
    /** onSkuDetailsResponse(BillingResult, List<SkuDetails>). */
    void a(ai billingResult, List<as> skuDetails);
}
