// Stand-in for Google Play Billing (com.android.billingclient.api, not served by any registry),
// under the short names the app calls.
// an = Purchase. Only a test creates one.
package com.android.billingclient.api;

public final class an {
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    /**
     * Billing builds this from JSON and a signature.
     */
    public an(String purchaseToken, int purchaseState, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    /** getPurchaseToken(). */
    public String a() {
        return purchaseToken;
    }

    /** getPurchaseState(): 1 purchased, 2 pending. */
    public int b() {
        return purchaseState;
    }

    /** isAcknowledged(). */
    public boolean c() {
        return acknowledged;
    }
}
